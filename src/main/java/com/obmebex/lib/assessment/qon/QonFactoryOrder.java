/*
 * Mutable holder for one question mode string, set at construction and changeable later;
 * QonFactory keeps one through setOrder and getOrder.
 */
package com.obmebex.lib.assessment.qon;

public class QonFactoryOrder {

    private String questionMode;

    public QonFactoryOrder (String questionMode) {
        this.questionMode = questionMode;
    }

    public String getQuestionMode() {
        return questionMode;
    }

    public void setQuestionMode(String questionMode) {
        this.questionMode = questionMode;
    }
}
