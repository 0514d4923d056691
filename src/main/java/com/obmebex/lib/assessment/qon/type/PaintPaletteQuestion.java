/*
 * Validates a palette painting answer by comparing the input and answer lists position by
 * position, with item carried along; an empty input list counts as not answered.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class PaintPaletteQuestion implements QuestionValidation<List<String>, List<String>> {
    private String item;
    private List<String> input;
    private List<String> answer;

    @Override
    public boolean isCorrect() {
        // A length mismatch fails before any element is read; answer must already be set.
        if (input == null || input.size() != answer.size()) {
            return false;
        }
        for (int i = 0; i < input.size(); i++) {
            // The null test comes first so a null element fails instead of throwing. Order counts:
            // answer [red, green] against input [green, red] fails at index 0.
            if (input.get(i) == null || !input.get(i).equals(answer.get(i))) {
                return false;
            }
        }
        return true;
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
    public void setInput(List<String> input) {
        this.input = input;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public List<String> getAnswer() {
        return answer;
    }

    @Override
    public String getType() {
        return "paint.palette";
    }
}
