/*
 * Validates a free-text answer by exact, case-sensitive String equality between input and answer.
 */
package com.obmebex.lib.assessment.qon.type;

public class InputQuestion implements QuestionValidation<String, String> {
    private String input;
    private String answer;

    @Override
    public boolean isCorrect() {
        // A null input is never correct, even when the answer is also null; any non-null input,
        // whitespace included, is compared as is.
        if (input != null && input.equals(answer)) {
            return true;
        }
        return false;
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

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public String getType() {
        return "input";
    }
}
