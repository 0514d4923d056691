/*
 * Renders a PairSum as equation text in four forms: as written, equal to another split of the same
 * sum, equal to a sum fetched from an ItemSource, or with its second addend replaced. Each method
 * returns null for any expression that is not a PairSum.
 */
package app.assessment.model;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import app.algebra.sum.PairSum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpressionFormatter {

    /**
     * Only formatRoundedSum reads the source, and it casts the items to PairSum, so other item
     * types fail there.
     */
    private ItemSource source;

    public ExpressionFormatter(ItemSource source) {
        this.source = source;
    }

    /**
     * Writes the expression as equal to another pair of addends with the same sum
     *     4+4=3+5
     */
    public String formatSplitSum(Expression expression) {
        String result = null;
        if (expression instanceof PairSum) {
            // Candidates run from 1 to sum - 1, which keeps both new addends positive; for sum 8
            // and a pick of 3 the text is "4+4=3+5". A sum of 1 or less leaves the list empty.
            List<Integer> list = new ArrayList<>();

            for (int i = 1; i <= ((PairSum)expression).sum - 1; i++) {
                list.add(i);
            }

            list = ListUtil.sample(list, 1, Collections.singletonList(((PairSum) expression).firstAddend));
            int first = list.get(0);
            PairSum newSum = new PairSum(first, ((PairSum) expression).sum - first, ((PairSum) expression).sum);

            result = ((PairSum) expression).firstAddend + "+" + ((PairSum) expression).secondAddend
                + "=" + newSum.firstAddend + "+" + newSum.secondAddend;
        }

        return result;
    }

    /**
     * Writes the expression as equal to another sum taken from the source
     */
    public String formatRoundedSum(Expression expression) {
        String result = null;
        if (expression instanceof PairSum) {
            int sum = ((PairSum) expression).sum;

            int target = 0;
            PairSum newSum = null;
            // Sums below 5 always read source item 5; larger sums read an index from
            // ArrayUtil.randomInt with bounds 4 and the sum.
            if (sum < 5) {
                newSum = (PairSum)this.source.getItem(5);
            } else {
                target = ArrayUtil.randomInt(4, sum);
                newSum = (PairSum)this.source.getItem(target);
            }

            result = ((PairSum) expression).firstAddend
                + "+" + ((PairSum) expression).secondAddend
                + Operators.EQUALS + newSum.firstAddend
                + "+" + newSum.secondAddend;

        }

        return result;
    }


    public String formatEquation(Expression expression) {
        String result = null;
        // Plain form, e.g. addends 4 and 4 give "4+4=8".
        if (expression instanceof PairSum) {
            result = ((PairSum) expression).firstAddend
                + "+" + ((PairSum) expression).secondAddend
                + Operators.EQUALS + ((PairSum) expression).sum;

        }

        return result;
    }

    /**
     * Replaces the second addend with another value below the sum
     */
    public String formatNudgedEquation(Expression expression) {
        String result = null;
        if (expression instanceof PairSum) {
            // candidate values for the new addend
            List<Integer> list = new ArrayList<>();

            for (int i = 1; i < ((PairSum)expression).sum; i++) {
                list.add(i);
            }

            // The picked value overwrites secondAddend on the caller's own object, so the
            // expression stays changed after the call.
            list = ListUtil.sample(list, 1, Collections.singletonList(((PairSum) expression).secondAddend));
            ((PairSum) expression).secondAddend = list.get(0);

            result = ((PairSum) expression).toEquation();
        }

        return result;
    }

}
