/*
 * Validates a single pick: the input key must equal the answer key exactly. areas lists every
 * pickable key and plays no part in the check.
 */
package com.obmebex.lib.assessment.qon.type;

public class PickOneQuestion implements QuestionValidation<String, String> {
    private String input;
    private String answer;
    private String[] areas;


    @Override
    public boolean isCorrect() {
        // A null input is never correct, and hasInput then reports false, so getResult gives -1.
        if (input != null && input.equals(answer)) {
            return true;
        }
        return false;
    }

    public String[] getAreas() {
        return areas;
    }

    @Override
    public boolean hasInput() {
        if (input != null) {
            return true;
        }
        return false;
    }

    @Override
    public String getInput() {
        return input;
    }

    @Override
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public void setInput(String input) {
        this.input = input;
    }

    public void setAreas(String... areas) {
        this.areas = areas;
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public String getType() {
        return "pick.one";
    }
}
