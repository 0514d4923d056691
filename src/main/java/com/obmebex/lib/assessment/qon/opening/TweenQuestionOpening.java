/*
 * A timed opening with the type tag "tween" that holds a duration in seconds, an argument array
 * and a view name alongside the inherited description and voice assets; seconds stays 0 until it
 * is set.
 */
package com.obmebex.lib.assessment.qon.opening;

public class TweenQuestionOpening extends BaseVoiceQonPlugin implements QuestionOpening {

    private int seconds;

    private String[] arguments;

    private String viewName;

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String[] getArguments() {
        return arguments;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * The array is stored as passed, not copied, so later changes made to it by the caller show
     * through here.
     */
    public void setArguments(String[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    public String getType() {
        return "tween";
    }
}
