/*
 * Validates painting several parts by comparing the input and answer lists of color names position
 * by position, so each index stands for one part. item and crayons are carried along but play no
 * part in the check. hasInput needs a non-empty list, so an empty list leaves getResult at -1.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class PaintMultiQuestion implements QuestionValidation<List<String>, List<String>> {
    private String item;
    private List<String> input;
    private List<String> answer;
    private List<String> crayons;

    @Override
    public void setInput(List<String> input) {
        this.input = input;
    }

    @Override
    public boolean isCorrect() {
        // Lengths must agree before any element is read; answer must already be set or this
        // throws.
        if (input == null || input.size() != answer.size()) {
            return false;
        }
        for (int i = 0; i < input.size(); i++) {
            // A null element fails at once instead of throwing from equals. Example: with answer
            // [red, blue], input [red, null] fails at index 1 and [red, blue] passes.
            if(input.get(i) == null) {
                return false;
            }
            if (!input.get(i).equals(answer.get(i))) {
                return false;
            }
        }
        return true;
    }

    public List<String> getCrayons() {
        return crayons;
    }

    public String getItem() {
        return item;
    }

    @Override
    public boolean hasInput() {
        if (input != null && input.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<String> getInput() {
        return input;
    }

    @Override
    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    @Override
    public List<String> getAnswer() {
        return answer;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setCrayons(List<String> crayons) {
        this.crayons = crayons;
    }

    @Override
    public String getType() {
        return "paint.multi";
    }
}
