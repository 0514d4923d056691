/*
 * Builds alternative written breakdowns of a two-addend sum from a PairSum's firstAddend and
 * secondAddend, splitting each number into tens and ones. format passes a mode code to one of four
 * generators. Each generator returns three strings, or null when the addends don't have its shape:
 * one addend below 10 and the other above 10, or both above 10. bracketForms is called directly
 * and takes one regrouped form and one shifted form through ListUtil.sample. No state is kept
 * between calls.
 */
package app.sum.hint;

import com.obmebex.gdx.util.ListUtil;

import app.algebra.sum.PairSum;

import java.util.ArrayList;
import java.util.List;

public class ExpressionFormatter {
    public static final int FORMAT_PLAIN = 0;
    public static final int FORMAT_SPLIT = 1;
    public static final int FORMAT_TENS = 2;
    public static final int FORMAT_CHINESE = 3;
    /**
     * Each mode goes to the generator listed after it in the constant order: FORMAT_PLAIN to
     * splitForms, FORMAT_SPLIT to tensForms, FORMAT_TENS to chineseForms and FORMAT_CHINESE to
     * chineseSplitForms. Any other int returns null, and so does a generator whose shape test
     * fails.
     */
    public String[] format(PairSum sum, int mode) {
        switch (mode) {
            case FORMAT_PLAIN:
                return splitForms(sum);
            case FORMAT_SPLIT:
                return tensForms(sum);
            case FORMAT_TENS:
                return chineseForms(sum);
            case FORMAT_CHINESE:
                return chineseSplitForms(sum);
        }
        return null;
    }


    /**
     * @return 如 98+4: 90+8+4, 9+8+4, 90+8+40
     */
    public String[] splitForms(PairSum sum) {
        String[] results = new String[3];
        // An addend equal to 10 passes neither test, so 10+5 or 5+10 returns null, as do two
        // one-digit or two above-10 addends. For 4+98 the results are 4+90+8, 4+9+8 and 40+90+8,
        // with the one-digit addend scaled by ten in the last form.
        if (sum.firstAddend < 10 && sum.secondAddend > 10) {
            // 第一位是个位, 第二位是十位加个位
            results[0] = sum.firstAddend + "+" + sum.secondAddend / 10 * 10 + "+" + sum.secondAddend % 10;
            results[1] = sum.firstAddend + "+" + sum.secondAddend / 10 + "+" + sum.secondAddend % 10;
            results[2] = sum.firstAddend * 10 + "+" + sum.secondAddend / 10 * 10 + "+" + sum.secondAddend % 10;
        } else if (sum.firstAddend > 10 && sum.secondAddend < 10) {
            results[0] = sum.firstAddend / 10 * 10 + "+" + sum.firstAddend % 10 + "+" + sum.secondAddend;
            results[1] = (sum.firstAddend / 10) + "+" + sum.firstAddend % 10 + "+" + sum.secondAddend;
            results[2] = sum.firstAddend / 10 * 10 + "+" + sum.firstAddend % 10 + "+" + sum.secondAddend * 10;
        } else {
            return null;
        }
        return results;
    }

    /**
     * @return 如 16+84: 10+80+6+4, 1+6+8+4, 10+60+8+4
     */
    public String[] tensForms(PairSum sum) {
        String[] results = new String[3];
        // Both addends must exceed 10, so 10 itself or any one-digit addend gives null. The last
        // form scales the first addend's ones digit by ten but writes the second addend's tens
        // digit bare.
        if (sum.firstAddend > 10 && sum.secondAddend > 10) {
            // 都是十位加个位
            results[0] = sum.firstAddend / 10 * 10 + "+" + sum.secondAddend / 10 * 10 + "+" + sum.firstAddend % 10 + "+" + sum.secondAddend % 10;
            results[1] = (sum.firstAddend / 10) + "+" + sum.firstAddend % 10 + "+" + sum.secondAddend / 10 + "+" + sum.secondAddend % 10;
            results[2] = sum.firstAddend / 10 * 10 + "+" + sum.firstAddend % 10 * 10 + "+" + sum.secondAddend / 10 + "+" + sum.secondAddend % 10;
        } else {
            return null;
        }
        return results;
    }

    /**
     * Uses the same shape tests and null cases as splitForms, but writes each part as a count of
     * tens or ones. For 98+4 this yields 9个10+8个1+4个1, 9个1+8个1+4个1 and 9个10+8个1+40个1.
     */
    public String[] chineseForms(PairSum sum) {
        String[] results = new String[3];
        if (sum.firstAddend < 10 && sum.secondAddend > 10) {
            // 第一位是个位, 第二位是十位加个位
            results[0] = sum.firstAddend + "个1+" + sum.secondAddend / 10 + "个10+" + sum.secondAddend % 10 + "个1";
            results[1] = sum.firstAddend + "个1+" + sum.secondAddend / 10 + "个1+" + sum.secondAddend % 10 + "个1";
            results[2] = sum.firstAddend + "个10+" + sum.secondAddend / 10 + "个10+" + sum.secondAddend % 10;
        } else if (sum.firstAddend > 10 && sum.secondAddend < 10) {
            results[0] = sum.firstAddend / 10 + "个10+" + sum.firstAddend % 10 + "个1+" + sum.secondAddend + "个1";
            results[1] = (sum.firstAddend / 10) + "个1+" + sum.firstAddend % 10 + "个1+" + sum.secondAddend + "个1";
            results[2] = sum.firstAddend / 10 + "个10+" + sum.firstAddend % 10 + "个1+" + sum.secondAddend * 10 + "个1";
        } else {
            return null;
        }
        return results;
    }

    /**
     * Mirrors tensForms in counted-unit wording and also needs both addends above 10. For 16+84
     * the first result is 1个10+8个10+6个1+4个1.
     */
    public String[] chineseSplitForms(PairSum sum) {
        String[] results = new String[3];
        if (sum.firstAddend > 10 && sum.secondAddend > 10) {
            // 都是十位加个位
            results[0] = sum.firstAddend / 10 + "个10+" + sum.secondAddend / 10 + "个10+" + sum.firstAddend % 10 + "个1+" + sum.secondAddend % 10 + "个1";
            results[1] = (sum.firstAddend / 10) + "个1+" + sum.firstAddend % 10 + "个1+" + sum.secondAddend / 10 + "个1+" + sum.secondAddend % 10 + "个1";
            results[2] = sum.firstAddend / 10 + "个10+" + sum.firstAddend % 10 + "个10+" + sum.secondAddend / 10 + "个1+" + sum.secondAddend % 10 + "个1";
        } else {
            return null;
        }
        return results;
    }

    /**
     * @return (a+c)+b 或 a+(b+c)
     */
    public String[] bracketForms(PairSum sum) {
        String[] results = new String[2];
        // For 38+45, smallTens starts with (30+8)+45 and 38+(40+5).
        if (sum.firstAddend > 10 && sum.secondAddend > 10) {
            // 都是十位加个位
            List<String> smallTens = new ArrayList<>();
            smallTens.add("(" + sum.firstAddend / 10 * 10 + "+" + sum.firstAddend % 10 + ")+" + sum.secondAddend);
            smallTens.add(sum.firstAddend + "+(" + sum.secondAddend / 10 * 10 + "+" + sum.secondAddend % 10 + ")");
            // The ones digits 8+5 reach 13, so two forms are added. One rounds the first addend up
            // to 40 and lowers the second to 43. The other lowers the first to 33 and rounds the
            // second up to 50. Both forms still total 83.
            if (sum.firstAddend % 10 + sum.secondAddend % 10 >= 10) {
                // 有进位的情况
                smallTens.add((sum.firstAddend / 10 + 1) * 10 + "+" + (sum.secondAddend -10 + sum.firstAddend % 10));
                smallTens.add((sum.firstAddend - 10 + sum.secondAddend % 10) + "+" + (sum.secondAddend / 10 + 1) * 10);
            }
            // 从smallTens中取一个结果
            results[0] = ListUtil.sample(smallTens, 1).get(0);

            List<String> smallUnits = new ArrayList<>();
            // For 38+45 these are (38+40)+50, 40+47 and 39+46. The last two raise both addends by
            // 2 or by 1.
            smallUnits.add("(" + sum.firstAddend + "+" + sum.secondAddend / 10 * 10 + ")+" + sum.secondAddend % 10 * 10);
            smallUnits.add((sum.firstAddend + 2) + "+" + (sum.secondAddend + 2));
            smallUnits.add((sum.firstAddend + 1) + "+" + (sum.secondAddend + 1));
            results[1] = ListUtil.sample(smallUnits, 1).get(0);

        } else {
            return null;
        }
        return results;
    }

}
