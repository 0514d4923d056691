/*
 * Base for drag questions that holds the source and destination label arrays used by every drag
 * subclass. Answer, input and grading are left to the subclasses.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import com.obmebex.lib.assessment.qon.type.QuestionValidation;

public abstract class DragQuestion<I, A> implements QuestionValidation<I, A> {

    private String[] dst;

    private String[] src;

    public void setDestinations(String... dst){
        this.dst = dst;
    }

    public void setSources(String... src){
        this.src = src;
    }

    public String[] getDestinations() {
        return dst;
    }

    public String[] getSources() {
        return src;
    }
}
