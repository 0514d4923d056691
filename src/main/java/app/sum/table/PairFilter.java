/*
 * Holds a numbered catalogue of addition and subtraction equations, along with index sets that tag
 * entries with properties, and answers queries by intersecting those sets. As PairTable fills
 * them, both equation maps share one key space, so one index names both a+b=c and c-a=b.
 * selectByRule turns text rules into three int codes. selectPairs narrows the chosen operation's
 * full index set, first with a carry filter and then with one property set. toEquations maps the
 * remaining indices back to IntTriple values. The sets are filled through package-private field
 * access.
 */
package app.sum.table;

import com.obmebex.gdx.util.ListUtil;

import app.assessment.model.IntTriple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PairFilter implements Cloneable {
    // 题型
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_BOTH = 3;

    // 加法(+)或减法(-)
    public static final int KEEP_NONE = 0;
    public static final int KEEP_ONE = 1;


    // 进位: 不限, 只要进位, 不要进位
    public static final int CARRY_NONE = 0;
    public static final int CARRY_ONE = 1;
    public static final int CARRY_TWO = 2;

    /**
     * FOUR to TEN serve as mode values 4 to 10 in selectPairs, alongside CARRY_NONE, CARRY_ONE,
     * CARRY_TWO and MODE_BOTH for values 0 to 3.
     */
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;

    /**
     * The keys are plain integer indices, and every index set below holds keys of these two maps.
     */
    HashMap<Integer, IntTriple> firstEquations = new HashMap<>();// 加法式子: 加数, 加数, 和
    HashMap<Integer, IntTriple> secondEquations = new HashMap<>();// 减法式子: 被减数, 减数, 差

    /**
     * These are the starting sets for selectPairs, and it narrows them in place. A query therefore
     * sees any narrowing left by earlier queries on the same instance, while clone supplies new
     * ones.
     */
    Set<Integer> firstAll = new HashSet<>();
    Set<Integer> secondAll = new HashSet<>();

    Set<Integer> firstWideGap = new HashSet<>();
    Set<Integer> firstBothTwenty = new HashSet<>();
    Set<Integer> firstHasOne = new HashSet<>();
    Set<Integer> firstHasTen = new HashSet<>();
    Set<Integer> firstRoundPair = new HashSet<>();

    Set<Integer> secondLowGap = new HashSet<>();
    Set<Integer> secondBothTen = new HashSet<>();
    Set<Integer> secondHasOne = new HashSet<>();
    Set<Integer> secondTenFirst = new HashSet<>();
    Set<Integer> secondOtherTen = new HashSet<>();

    Set<Integer> firstSumUnder5 = new HashSet<>();
    Set<Integer> firstSumUnder10 = new HashSet<>();
    Set<Integer> firstSumEq5 = new HashSet<>();
    Set<Integer> firstSumEq10 = new HashSet<>();
    Set<Integer> firstSumUnder20 = new HashSet<>();

    Set<Integer> secondSumUnder5 = new HashSet<>();
    Set<Integer> secondSumUnder10 = new HashSet<>();
    Set<Integer> secondSumEq5 = new HashSet<>();
    Set<Integer> secondSumEq10 = new HashSet<>();
    Set<Integer> secondSumUnder20 = new HashSet<>();

    /**
     * Indices whose two ones digits sum to 10 or more, used by the carry filter for each
     * operation.
     */
    Set<Integer> firstCarry = new HashSet<>();
    Set<Integer> secondCarry = new HashSet<>();


    /**
     * keepMode picks the operation: MODE_NONE uses the addition sets and MODE_FIRST the
     * subtraction sets. Any other value leaves indices as an empty new set, and toEquations then
     * returns null. selectMode is applied first and mode second, and both narrow the same set.
     */
    public List<IntTriple> selectPairs(int mode, int keepMode, int selectMode) {
        Set<Integer> indices = new HashSet<>();
        if (keepMode == MODE_NONE) {
            // indices is firstAll itself, not a copy, so the retainAll and removeAll calls below
            // change this instance's firstAll.
            indices = firstAll;
            // selectMode 1 keeps only carrying entries and 2 drops them. 0, or any other value,
            // keeps both.
            switch (selectMode) {
                case KEEP_NONE:
                    break;
                case KEEP_ONE:
                    indices.retainAll(firstCarry);
                    break;
                case CARRY_TWO:
                    indices.removeAll(firstCarry);
                    break;
            }
            // mode picks at most one property set to intersect with, and 0 or an unlisted value
            // keeps every entry. For example, mode 10 with selectMode 1 leaves additions whose sum
            // is below 20 and which carry, such as 8+5.
            switch (mode) {
                case CARRY_NONE:
                    break;
                case CARRY_ONE:
                    indices.retainAll(firstWideGap);
                    break;
                case CARRY_TWO:
                    indices.retainAll(firstBothTwenty);
                    break;
                case MODE_BOTH:
                    indices.retainAll(firstHasOne);
                    break;
                case FOUR:
                    indices.retainAll(firstHasTen);
                    break;
                case FIVE:
                    indices.retainAll(firstRoundPair);
                    break;
                case SIX:
                    indices.retainAll(firstSumUnder5);
                    break;
                case SEVEN:
                    indices.retainAll(firstSumUnder10);
                    break;
                case EIGHT:
                    indices.retainAll(firstSumEq5);
                    break;
                case NINE:
                    indices.retainAll(firstSumEq10);
                    break;
                case TEN:
                    indices.retainAll(firstSumUnder20);
                    break;
            }
        } else if (keepMode == MODE_FIRST)  {
            // Applies the same two-step narrowing to secondAll with the subtraction-side sets,
            // again changing the instance's own set.
            indices = secondAll;
            switch (selectMode) {
                case KEEP_NONE:
                    break;
                case KEEP_ONE:
                    indices.retainAll(secondCarry);
                    break;
                case CARRY_TWO:
                    indices.removeAll(secondCarry);
                    break;
            }
            switch (mode) {
                case CARRY_NONE:
                    break;
                case CARRY_ONE:
                    indices.retainAll(secondLowGap);
                    break;
                case CARRY_TWO:
                    indices.retainAll(secondBothTen);
                    break;
                case MODE_BOTH:
                    indices.retainAll(secondHasOne);
                    break;
                case FOUR:
                    indices.retainAll(secondTenFirst);
                    break;
                case FIVE:
                    indices.retainAll(secondOtherTen);
                    break;
                case SIX:
                    indices.retainAll(secondSumUnder5);
                    break;
                case SEVEN:
                    indices.retainAll(secondSumUnder10);
                    break;
                case EIGHT:
                    indices.retainAll(secondSumEq5);
                    break;
                case NINE:
                    indices.retainAll(secondSumEq10);
                    break;
                case TEN:
                    indices.retainAll(secondSumUnder20);
                    break;
            }
        }
        return toEquations(indices, keepMode);
    }

    @Override
    public PairFilter clone() {
        // The equation maps and all property sets are shared with the source by reference, so a
        // change made through either object shows in both.
        PairFilter pairFilter = new PairFilter();
        pairFilter.firstEquations = this.firstEquations;
        pairFilter.secondEquations = this.secondEquations;

        // firstAll and secondAll get new sets built from ListUtil.range over
        // firstEquations.size(). selectPairs on the copy therefore narrows these sets and not the
        // source's.
        pairFilter.firstAll = new HashSet<>(ListUtil.range(0, firstEquations.size()));
        pairFilter.secondAll = new HashSet<>(ListUtil.range(0, firstEquations.size()));

        pairFilter.firstWideGap = this.firstWideGap;
        pairFilter.firstBothTwenty = this.firstBothTwenty;
        pairFilter.firstHasOne = this.firstHasOne;
        pairFilter.firstHasTen = this.firstHasTen;
        pairFilter.firstRoundPair =  this.firstRoundPair;

        pairFilter.secondLowGap = this.secondLowGap;
        pairFilter.secondBothTen = this.secondBothTen;
        pairFilter.secondHasOne = this.secondHasOne;
        pairFilter.secondTenFirst = this.secondTenFirst;
        pairFilter.secondOtherTen = this.secondOtherTen;

        pairFilter.firstSumUnder5 = this.firstSumUnder5;
        pairFilter.firstSumUnder10 = this.firstSumUnder10;
        pairFilter.firstSumEq5 = this.firstSumEq5;
        pairFilter.firstSumEq10 = this.firstSumEq10;
        pairFilter.firstSumUnder20 = this.firstSumUnder20;

        pairFilter.secondSumUnder5 = this.secondSumUnder5;
        pairFilter.secondSumUnder10 = this.secondSumUnder10;
        pairFilter.secondSumEq5 = this.secondSumEq5;
        pairFilter.secondSumEq10 = this.secondSumEq10;
        pairFilter.secondSumUnder20 = this.secondSumUnder20;

        pairFilter.firstCarry = this.firstCarry;
        pairFilter.secondCarry = this.secondCarry;
        return pairFilter;
    }

    /**
     * mode takes the keepMode codes: MODE_NONE reads firstEquations, MODE_FIRST reads
     * secondEquations, and anything else returns null. The list follows the set's iteration order.
     * An index missing from the map adds a null entry, because HashMap.get returns null.
     */
    public List<IntTriple> toEquations(Set<Integer> indices, int mode) {
        List<IntTriple> results = new ArrayList<>();
        if (mode == MODE_NONE) {
            for (Integer index : indices) {
                results.add(firstEquations.get(index));
            }
        } else if (mode == MODE_FIRST) {
            for (Integer index: indices) {
                results.add(secondEquations.get(index));
            }
        } else {
            return null;
        }
        return results;
    }

    /**
     * type, keep and carry are matched exactly. An unknown value keeps the default above, which
     * means no property filter, addition, and no carry filter. A null argument makes the String
     * switch throw NullPointerException. For example, "under20", "-", "true" gives mode 10,
     * keepMode 1 and selectMode 1: subtractions whose minuend is below 20 and which borrow, such
     * as 13-8.
     */
    public List<IntTriple> selectByRule(String type, String keep, String carry) {
        int mode = CARRY_NONE;
        int selectMode = KEEP_NONE;
        int keepMode = MODE_NONE;
        switch (type) {
            case "under10":
                mode = SEVEN;
                break;
            case "under20":
                mode = TEN;
                break;
            case "equal5":
                mode = EIGHT;
                break;
            case "equal10":
                mode = NINE;
                break;
            case "xx?x":
                mode = CARRY_ONE;
                break;
            case "xx?1":
                mode = MODE_BOTH;
                break;
            case "xx?xx":
                mode = CARRY_TWO;
                break;
            case "xx?x0":
                mode = FIVE;
                break;
            case "under5":
                mode = SIX;
                break;
            case "xx?10":
                mode = FOUR;
                break;
        }
        switch (keep) {
            case "+":
                keepMode = MODE_NONE;
                break;
            case "-":
                keepMode = MODE_FIRST;
                break;
        }

        // "true" maps to 1, which keeps carrying entries. "false" maps to CARRY_TWO, value 2,
        // which selectPairs reads as removing them.
        switch (carry) {
            case "true":
                selectMode = KEEP_ONE;
                break;
            case "false":
                selectMode = CARRY_TWO;
                break;
            case "non":
                selectMode = KEEP_NONE;
                break;
        }
        return selectPairs(mode, keepMode, selectMode);
    }
}
