/*
 * A timed opening with the type tag "spine" that holds a duration in seconds, spine names and a
 * view name alongside the inherited description and voice assets; seconds stays 0 until it is set.
 */
package com.obmebex.lib.assessment.qon.opening;

public class SpineQuestionOpening extends BaseVoiceQonPlugin implements QuestionOpening {

    private int seconds;
    private String[] spineNames;
    private String viewName;

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }


    public int getSeconds() {
        return seconds;
    }

    public String[] getSpineNames() {
        return spineNames;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * The varargs array is kept as passed, without a copy, and a call with no arguments stores an
     * empty array.
     */
    public void setSpineNames(String... spineNames) {
        this.spineNames = spineNames;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    public String getType() {
        return "spine";
    }
}
