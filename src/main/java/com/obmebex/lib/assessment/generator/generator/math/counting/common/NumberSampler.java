/*
 * Picks a run of consecutive integers around an answer, kept within given bounds. range delegates
 * to pickDistinct and returns the smallest and largest picked numbers as a pair.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting.common;

import com.obmebex.gdx.util.ArrayUtil;

import app.assessment.model.IntPair;

import java.util.Set;
import java.util.TreeSet;

public class NumberSampler {

    public static final int DEFAULT_SIZE = 4;

    public static final int DEFAULT_SPAN = 4;

    public static final int DEFAULT_RETRY = 3;

    /**
     * Generates an inclusive range of integers that spans around the answer.
     * Integers are between min and max inclusively
     */
    public static IntPair range(int answer, int min, int max) {
        // The TreeSet keeps the numbers sorted, so the first and last elements are the bounds.
        int[] range = pickDistinct(answer, min, max, DEFAULT_RETRY);
        return new IntPair(range[0], range[range.length - 1]);
    }

    /**
     * retries is the minimum number of values to collect, not a retry count. Each pass may lower
     * start and raise end, adding every number in between that lies within min and max, so the set
     * stays contiguous. Example with answer 5, min 1, max 9 and retries 3: a start of 3 adds 3 and
     * 4, and an end of 7 adds 6 and 7, giving {3, 4, 5, 6, 7}.
     */
    public static int[] pickDistinct(int answer, int min, int max, int retries) {
        Set<Integer> numberSet = new TreeSet<>();
        numberSet.add(answer);

        int start = answer;
        int end = start;

        // Widen the range on both sides until enough distinct numbers are collected
        while(numberSet.size() < retries) {
            int newStart;
            if(min < answer) {
                newStart = ArrayUtil.randomInt(min, answer);
            } else {
                newStart = min;
            }
            if(newStart < start) {
                for (int i = newStart; i < start; i++) {
                    if (i >= min) {
                        numberSet.add(i);
                    }
                }
                start = newStart;
            }
            int newEnd;
            if(answer+1 < max) {
                newEnd = ArrayUtil.randomInt(answer+1, max, true);
            } else {
                newEnd = max;
            }
            if(newEnd > end) {
                while(++end <= newEnd) {
                    if(end <= max) {
                        numberSet.add(end);
                    }
                }
                end = newEnd;
            }
        }
        return ArrayUtil.toIntArray(numberSet.toArray(new Integer[0]));
    }
}
