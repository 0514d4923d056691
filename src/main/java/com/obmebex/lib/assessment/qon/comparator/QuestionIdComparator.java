package com.obmebex.lib.assessment.qon.comparator;

import com.obmebex.lib.assessment.qon.QonGameInfo;

import java.util.Comparator;

public class QuestionIdComparator implements Comparator<QonGameInfo> {
    @Override
    public int compare(QonGameInfo o1, QonGameInfo o2) {
        // Orders by question id in natural order; a question that was not generated (null) goes
        // last. The question meta and its id must be non-null.
        if (o1 == null || o2 == null) {
            return o1 == o2 ? 0 : o1 == null ? 1 : -1;
        }
        return o1.getQuestionMeta().getQuestionId().compareTo(o2.getQuestionMeta().getQuestionId());
    }
}
