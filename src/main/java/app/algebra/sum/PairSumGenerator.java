package app.algebra.sum;

import app.assessment.model.ItemSource;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PairSumGenerator implements ItemSource<PairSum> {
    
    /**
     * Generate and return all possible pair sums of a value (or an expression that results in a value)
     * Meaning:
     * given 6, it will return 1+5, 2+4, 3+3, 4+2, 5+1 (format: {first addend, second addend, sum value})
     * 
     * @param value - the sum of the equivalence expression
     */
    public List<PairSum> allPairs(int value) {
        return getItems(value, true);
    }
    
    /**
     * Returns all pairs WITH carrying when adding them.
     * Meaning the units digit of one addend plus the units digit of the other
     * results in a number greater than or equal to 10. 
     * 
     * E.g. 12 + 35 will NOT be returned
     * E.g. 15 + 45 will be returned
     */
    public PairSum[] pairsCarrying(int value) {
        // For a value of 1 or less the loop does not run and an empty array comes back.
        List<PairSum> pairs = new ArrayList<PairSum>();
        
        
        // a runs from 1 to value - 1
        int fixedLimit = value;
        for (int a = 1; a < fixedLimit; a++) {
            int b = value - a;                              // b = value - a for a < value
            
            // Only units digits are compared, so a carry in the tens place is ignored, e.g. 55+55
            // is counted as carrying and 50+60 is not.
            if (a % 10 + b % 10 >= 10) {                    // the pair carries if the addends' units digits add up to 10 or more
                pairs.add(new PairSum(a, b, value));
            }
        }
        return pairs.toArray(new PairSum[] {});
    }
    
    /**
     * Generate all possible pair sums with NO carrying when adding them.
     * 
     * Example:
     * <ul>
     *  <li>Given 8, it will return 1 + 7, 2 + 6, ..., 7 + 1
     *  <li>Given 17, it will return all pairs except 8 + 9 and 9 + 8
     * </ul>
     */
    public PairSum[] pairsNoCarry(int value) {
        List<PairSum> pairs = new ArrayList<PairSum>();
        
        
        // a runs from 1 to value - 1
        for (int a = 1; a < value; a++) {
            int b = value - a;                              // b = value - a for a < value
            
            // The exact complement of pairsCarrying, so for the same value the two arrays together
            // hold every ordered pair.
            if (a % 10 + b % 10 < 10) {                      // no carry if the addends' units digits add up to less than 10
                pairs.add(new PairSum(a, b, value));
            }
        }
        return pairs.toArray(new PairSum[] {});
    }
    
    @Override
    public PairSum getItem(int value) {
        // Always draws from all ordered pairs, so 1+5 and 5+1 are both possible.
        return ArrayUtil.randomElement(allPairs(value));
    }

    @Override
    public List<PairSum> getRange(int value, int count) {
        return ListUtil.sample(allPairs(value), count);
    }

    @Override
    public List<PairSum> getItems(int value, boolean includeAll) {
        List<PairSum> items = new ArrayList<PairSum>();
        // With includeAll every ordered pair a+b with both addends positive; otherwise only a <=
        // b, e.g. 6 gives 1+5, 2+4 and 3+3.
        for (int a = 1, max = includeAll ? value : value / 2 + 1; a < max; a++) {
            int b = value - a;
            items.add(new PairSum(a, b, value));
        }
        return items;
    }
    
    /**
     * Returns a filtered list of PairSums where both first addend and second addend are below a certain number
     */
    public List<PairSum> filterBelow(List<PairSum> list, int below) {
        List<PairSum> filtered = new ArrayList<PairSum>();
        for (PairSum p: list) {
            // Strict comparison: an addend equal to below is dropped.
            if (p.firstAddend < below && p.secondAddend < below) {
                filtered.add(p);
            }
        }
        return filtered;
    }
}
