/*
 * Holds a single-answer choice question as plain strings: the expected answer, the submitted input
 * and the choice list. Grading is an exact string comparison of input against answer. Subclasses
 * supply only the type key.
 */
package com.obmebex.lib.assessment.qon.type.choice;

import com.obmebex.lib.assessment.qon.type.QuestionValidation;

public abstract class ChoiceQuestion implements QuestionValidation<String, String> {

    private String answer;

    private String input;

    /**
     * Stored for callers; isCorrect never reads this array.
     */
    private String[] choices;


    @Override
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public void setInput(String values) {
        this.input = values;
    }

    public void setChoices(String... choices) {
        this.choices = choices;
    }

    @Override
    public boolean isCorrect() {
        // Case-sensitive equality. A null input is never correct, even when the answer is also
        // null.
        return input != null && input.equals(answer);
    }

    @Override
    public boolean hasInput() {
        return input != null;
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public String getInput() {
        return input;
    }

    public String[] getChoices() {
        return choices;
    }
}
