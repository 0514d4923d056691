/*
 * Validates a single-crayon paint question: the chosen value in input must equal answer exactly.
 * item and crayons carry what to paint and the crayon choices, and neither takes part in the
 * check.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class PaintCrayonQuestion implements QuestionValidation<String, String> {
    private String item;
    private String answer;
    private String input;
    private List<String> crayons;


    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public boolean isCorrect() {
        // A null input is never correct, even if answer is null. equals compares content, so two
        // separately built strings with the same characters match.
        if (input != null && input.equals(answer)) {
            return true;
        }
        return false;
    }

    public List<String> getCrayons() {
        return crayons;
    }

    public String getItem() {
        return item;
    }

    /**
     * Checks input, so it returns true only once an input is set.
     */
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

    public void setCrayons(List<String> crayons) {
        this.crayons = crayons;
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public String getType() {
        return "paint.crayon";
    }
}
