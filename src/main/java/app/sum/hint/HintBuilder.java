/*
 * Builds hint strings for a target sum from 11 to 99. It writes the sum in four styles and asks
 * ListUtil.sample for one of them. It then writes nearby numbers in the same four styles and asks
 * for three more. The private helpers each render one number in one style, and only buildHints
 * combines them.
 */
package app.sum.hint;

import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class HintBuilder {
    /**
     * A 10 is emitted only while more than 10 remains, so 20 gives one 10 followed by ten 1s. sum
     * must be positive: 0 leaves the builder empty, and substring(0, -1) then throws.
     */
    private String buildUnitSum(int sum) {
        // 11 -> 10+1, 12 -> 10+1+1, 27 -> 10+10+1+1+1+1+1+1+1
        StringBuilder sb = new StringBuilder();
        while (sum > 10) {
            sb.append("10+");
            sum -= 10;
        }
        while (sum > 0) {
            sb.append("1+");
            sum--;
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * A multiple of ten such as 30 returns just 30, with no +0 part.
     */
    private String plainSum(int sum) {
        // 11 -> 10+1, 27 -> 20+7
        int units = sum % 10;
        if (units != 0) {
            return sum / 10 * 10 + "+" + units;
        } else {
            return String.valueOf(sum / 10 * 10);
        }
    }

    private String chineseUnits(int sum) {
        // 11 -> 11个1, 12 -> 12个1, 27 -> 27个1
        return sum + "个1";
    }

    private String chineseTens(int sum) {
        // 11 -> 1个10+1个1, 27 -> 2个10+7个1
        int units = sum %10;
        if (units != 0) {
            return sum/10 + "个10+" + units + "个1";
        } else {
            return sum/10 + "个10";
        }
    }
    /**
     * @return 提示列表
     */
    public List<String> buildHints(int sum) {
        if (sum <= 10 || sum >= 100) {
            return null;
        }
        List<String> hints = new ArrayList<>();
        List<String> tensForms = new ArrayList<>();
        tensForms.add(buildUnitSum(sum));
        tensForms.add(plainSum(sum));
        tensForms.add(chineseTens(sum));
        tensForms.add(chineseUnits(sum));
        hints.addAll(ListUtil.sample(tensForms, 1));// 只取一个

        List<String> nearForms = new ArrayList<>();

        List<Integer> nears = new ArrayList<>();
        int tens = sum/10;
        int units = sum % 10;
        // Neighbours at ±1, ±2 and ±10 are kept only while they stay within 11 to 99. For 95 the
        // value 105 is dropped.
        int near = sum + 1;
        if (near < 100) {
            nears.add(near);
        }
        near = sum + 2;
        if (near < 100) {
            nears.add(near);
        }
        near = sum + 10;
        if (near < 100) {
            nears.add(near);
        }
        near = sum - 1;
        if (near > 10) {
            nears.add(near);
        }
        near = sum - 2;
        if (near > 10) {
            nears.add(near);
        }
        near = sum - 10;
        if (near > 10) {
            nears.add(near);
        }

        // The digit swap is not range-checked. For 20 it adds 2, which plainSum renders as 0+2.
        // Equal digits, as in 44, add nothing.
        if (tens != units) {
            nears.add(units * 10 +tens);
        }

        for (int nearSum : nears) {
            nearForms.add(buildUnitSum(nearSum));
            nearForms.add(plainSum(nearSum));
            nearForms.add(chineseTens(nearSum));
            nearForms.add(chineseUnits(nearSum));
        }
        if (units != 0) {
            // 23 -> 20+30
            nearForms.add(tens * 10 + "+" + units * 10);
        }
        // For 95 the pool holds seven neighbours (96, 97, 94, 93, 85 and 59) times four styles,
        // plus 90+50, which is 29 strings. Three of them are requested.
        hints.addAll(ListUtil.sample(nearForms, 3)); // 取3个
        return hints;
    }
}
