/*
 * Turns pattern codes into integer sequences: parseAll picks a start value for each pattern from a
 * sample of ListUtil.range(1, 9, true) and passes it to parse. parse reads the first character to
 * choose a rising, falling or constant run of offset terms, and falling runs are lifted so no term
 * drops below zero.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern.sequence;

import com.obmebex.gdx.util.ListUtil;

import java.util.List;

public class SequenceParser {

    public int[][] parseAll(String[] patterns, int offset) {
        // Pattern i takes element i of this sample, so the sample must hold at least
        // patterns.length values or get(i) throws.
        List<Integer> startNum = ListUtil.sample(ListUtil.range(1, 9, true), offset);
        int[][] ret = new int[patterns.length][];
        for (int i = 0; i < patterns.length; ++i) {
            ret[i] = parse(patterns[i], startNum.get(i), offset);
        }
        return ret;
    }

    public int[] parse(String pattern, int startNum, int offset) {
        // The text after the sign must parse as an int or Integer.parseInt throws
        // NumberFormatException; any other first character yields null.
        if (pattern.startsWith("+")) { // increase
            int step = Integer.parseInt(pattern.substring(1));
            return arithmetic(step, startNum, offset);
        } else if (pattern.startsWith("-")) { // decrease
            int step = Integer.parseInt(pattern.substring(1));
            return descending(step, startNum, offset);
        } else if (pattern.startsWith("!")) { // constant
            return constant(startNum, offset);
        }

        return null;
    }

    private int[] constant(int startNum, int offset) {
        int[] ret = new int[offset];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = startNum;
        }

        return ret;
    }

    private int[] arithmetic(int step, int startNum, int offset) {
        int[] ret = new int[offset];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = startNum + i * step;
        }
        return ret;
    }

    private int[] descending(int step, int startNum, int offset) {
        return descendingSequence(step, startNum, offset, true);
    }

    private int[] descendingSequence(int step, int startNum, int offset, boolean replace) {
        // With start 2, step 3 and offset 4, reduce is 9; 2 - 9 is negative, so the start becomes
        // 11 and the run is 11, 8, 5, 2.
        int reduce = (offset - 1) * step;
        // shift the start up when the last term would be negative
        if (startNum - reduce < 0) {
            startNum += reduce;
        }
        int[] ret = new int[offset];
        for (int i = 0; i < offset; i++) {
            ret[i] = startNum - step * i;
        }
        return ret;
    }

}
