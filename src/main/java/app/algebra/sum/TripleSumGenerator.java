/*
 * Lists every triple of positive addends a + b + c equal to a value, in every order or once per
 * unordered set, and draws random items or samples from that list.
 */
package app.algebra.sum;

import app.assessment.model.ItemSource;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class TripleSumGenerator implements ItemSource<TripleSum> {
    
    @Override
    public TripleSum getItem(int value) {
        return ArrayUtil.randomElement(getItems(value, true));
    }

    @Override
    public List<TripleSum> getRange(int value, int count) {
        return ListUtil.sample(getItems(value, true), count);
    }

    @Override
    public List<TripleSum> getItems(int value, boolean includeAll) {
        List<TripleSum> items = new ArrayList<TripleSum>();
        for (int a = 1, maxA = includeAll ? value : value / 3 + 1; a < maxA; a++) {
            // With includeAll false, b starts at a and stops at half of what remains, so a <= b <=
            // c; for 6 this gives 1+1+4, 1+2+3 and 2+2+2.
            for (int b = includeAll ? 1 : a, maxB = includeAll ? value - a : (value - a) / 2 + 1; b < maxB; b++) {
                int c = value - a - b;
                items.add(new TripleSum(a, b, c, value));
            }
        }
        return items;
    }
}
