/*
 * A choice question that differs only by reporting the "choice.block" type key.
 */
package com.obmebex.lib.assessment.qon.type.choice;

public class ChoiceBlockQuestion extends ChoiceQuestion {
    @Override
    public String getType() {
        return "choice.block";
    }
}
