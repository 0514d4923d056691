package com.obmebex.lib.assessment.qon.comparator;

import com.obmebex.lib.assessment.qon.QonGameInfo;

import java.util.Comparator;

public class QuestionIdComparator implements Comparator<QonGameInfo> {
    @Override
    public int compare(QonGameInfo o1, QonGameInfo o2) {
        // Orders by question id in natural order; both the question meta and its id must be
        // non-null.
        return o1.getQuestionMeta().getQuestionId().compareTo(o2.getQuestionMeta().getQuestionId());
    }
}
