/*
 * Orders game infos by ascending difficulty and returns 1, 0 or -1 from two comparisons, so both
 * arguments must be non-null.
 */
package com.obmebex.lib.assessment.qon.comparator;

import com.obmebex.lib.assessment.qon.QonGameInfo;

import java.util.Comparator;

public class DifficultyComparator implements Comparator<QonGameInfo> {
    @Override
    public int compare(QonGameInfo o1, QonGameInfo o2) {
        if (o1.getDifficulty() > o2.getDifficulty()) {
            return 1;
        }

        if (o1.getDifficulty() == o2.getDifficulty()) {
            return 0;
        }

        return -1;
    }
}
