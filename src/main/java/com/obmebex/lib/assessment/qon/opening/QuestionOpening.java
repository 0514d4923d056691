/*
 * The contract for every opening: whether it is timed, and its string type tag.
 */
package com.obmebex.lib.assessment.qon.opening;

public interface QuestionOpening {

    public boolean isTimed();

    public String getType();
}
