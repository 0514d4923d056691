/*
 * A choice question that differs only by reporting the "choice.circle" type key.
 */
package com.obmebex.lib.assessment.qon.type.choice;

public class ChoiceCircleQuestion extends ChoiceQuestion {
    @Override
    public String getType() {
        return "choice.circle";
    }
}
