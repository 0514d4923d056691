/*
 * Converts integers to lists of "n"-prefixed clip names and maps a number to its NumberEntry
 * through WordLexicon, with 2 mapped to a fixed lexicon word.
 */
package app.speech;

import app.asset.catalog.WordLexicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumberVoice {
    public static final String PREFIX = "n";

    public static List<String> toVoiceList(int number) {
        List<Integer> values = new ArrayList<Integer>();
        // Values up to 100 give one clip. Above that, the hundreds come first: 345 gives n300,
        // n45. A remainder under 20 adds its tens digit, so 305 gives n300, n0, n5 and 312 gives
        // n300, n1, n12, while 300 gives only n300.
        if (number <= 100) {
            values.add(number);
        } else {
            int digit = (number / 100) * 100;
            values.add(digit);
            int rest = number - digit;
            if (rest < 20) {
                int tenthsDigit = rest / 10;
                values.add(tenthsDigit);
                if (rest == 0 && tenthsDigit == 0) {
                    values.remove(values.size() - 1);
                } else {
                    values.add(rest);
                }
            } else {
                values.add(rest);
            }
        }

        List<String> resultList = new ArrayList<String>();
        for (int v : values) {
            resultList.add(PREFIX + v);
        }

        return resultList;
    }
    
    public static NumberEntry getInstruction(int number) {
        if (number == 2) {
            return new NumberEntry(2, WordLexicon.WORD_277);
        } else {
            return WordLexicon.numberEntry(number);
        }
    }

    @Deprecated
    public static List<String> toVoiceListLegacy(int number) {
        // Pairs each digit with its place value from the lowest digit, drops the extra top place
        // and reverses. For example, 120 becomes [1,100,2,10,0], then trailing zeros are stripped,
        // giving n1, n100, n2, n10.
        List<Integer> values = new ArrayList<Integer>();
        int digit = 10;
        while (number > 0) {
            values.add(number % 10);
            values.add(digit);
            number /= 10;
            digit *= 10;
        }
        values.remove(values.size() - 1);

        // 先减个10
        if (values.size() == 3 && values.get(values.size() - 1) == 1
                && values.get(values.size() - 2) == 10) {
            values.remove(values.size() - 1);
        }

        Collections.reverse(values);

        // 去掉末尾的0
        while (isTrailingZeros(values)) {
            values.remove(values.size() - 1);
        }

        // 去掉十
        if (values.size() >= 5 && values.get(values.size() - 2) == 10
                && values.get(values.size() - 3) == 0) {
            values.remove(values.size() - 2);
        }

        List<String> resultList = new ArrayList<String>();
        for (int v : values) {
            resultList.add(PREFIX + v);
        }

        return resultList;
    }

    /**
     * True when the last value is 0, or when it is a multiple of 10 preceded by 0; for 100,
     * [1,100,0,10] loses 10 and then 0.
     */
    private static boolean isTrailingZeros(List<Integer> values) {
        int[] arrays = com.obmebex.gdx.util.ArrayUtil.toIntArray(values);
        return arrays[arrays.length - 1] == 0
                || (arrays.length >= 2
                        && (arrays[arrays.length - 1]) % 10 == 0
                        && arrays[arrays.length - 2] == 0);
    }

}
