/*
 * Builds size terms, term i being start + step * i; (3, 2, 4) gives 3, 5, 7, 9.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern.sequence;

public class ArithmeticSequence {

    public int[] generateSequence(int start, int step, int size) {
        int[] ret = new int[size];

        for (int i = 0; i < size; ++i) {
            ret[i] = start + step * i;
        }

        return ret;
    }
}
