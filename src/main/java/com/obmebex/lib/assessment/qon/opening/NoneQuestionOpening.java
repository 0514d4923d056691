/*
 * An opening with no content: it reports untimed and uses the type tag "none".
 */
package com.obmebex.lib.assessment.qon.opening;

public class NoneQuestionOpening implements QuestionOpening {
    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    public String getType() {
        return "none";
    }
}
