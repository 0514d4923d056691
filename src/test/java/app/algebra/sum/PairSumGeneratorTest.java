/*
 * Checks, through concrete sums, how the pair generator splits ordered addend pairs into carrying
 * and non-carrying sets, along with its ordering, filtering and range helpers.
 */
package app.algebra.sum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PairSumGeneratorTest {

    private final PairSumGenerator generator = new PairSumGenerator();

    @Test
    public void carryingAndNoCarryPairsSplitEveryOrderedPair() {
        PairSum[] carrying = generator.pairsCarrying(17);
        PairSum[] noCarry = generator.pairsNoCarry(17);
        // Together, the two sets must be exactly as large as the list of all pairs for 17.
        assertEquals(generator.allPairs(17).size(), carrying.length + noCarry.length);
        assertEquals(2, carrying.length);
        for (PairSum p : carrying) {
            // A pair carries when its ones digits add up to 10 or more, and each pair must still
            // add up to 17.
            assertTrue(p.firstAddend % 10 + p.secondAddend % 10 >= 10);
            assertEquals(17, p.firstAddend + p.secondAddend);
        }
        // A sum of 1 has no pair whose ones digits reach 10.
        assertEquals(0, generator.pairsCarrying(1).length);
    }

    @Test
    public void itemsWithoutIncludeAllKeepTheFirstAddendAtMostTheSecond() {
        List<PairSum> items = generator.getItems(6, false);
        assertEquals(3, items.size());
        for (PairSum p : items) {
            // Without includeAll, each pair appears once, with the smaller addend first.
            assertTrue(p.firstAddend <= p.secondAddend);
        }
        assertEquals(1, generator.filterBelow(generator.allPairs(6), 4).size());
        PairSum any = generator.getItem(6);
        // getItem returns any single pair, so only its sum is checked.
        assertEquals(6, any.firstAddend + any.secondAddend);
        assertEquals(3, generator.getRange(9, 3).size());
    }
}
