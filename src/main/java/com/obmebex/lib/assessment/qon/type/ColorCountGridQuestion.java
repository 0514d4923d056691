/*
 * Validates a color-counting grid answer by comparing the input list of integers with the answer
 * list position by position. The color and asset name lists are carried alongside but take no part
 * in the check. hasInput needs a non-empty list, so an empty list counts as unanswered and
 * getResult reports -1.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class ColorCountGridQuestion implements QuestionValidation<List<Integer>, List<Integer>> {
    private List<Integer> answer;
    private List<Integer> input;
    private List<String> colorNames;
    private List<String> assetNames;

    public void setColorNames(List<String> colorNames) {
        this.colorNames = colorNames;
    }

    @Override
    public void setInput(List<Integer> input) {
        this.input = input;
    }

    public List<String> getAssetNames() {
        return assetNames;
    }

    public List<String> getColorNames() {
        return colorNames;
    }

    @Override
    public boolean hasInput() {
        if (input != null && input.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCorrect() {
        // Sizes are compared first, so extra or missing counts fail before any element is read;
        // answer must already be set or this throws. Example: answer [2,3] passes input [2,3] but
        // fails [3,2] at index 0.
        if (input == null || input.size() != answer.size()) {
            return false;
        }
        for (int i = 0; i < input.size(); i++) {
            // Uses equals, not ==, because Integer values outside the small cache are separate
            // objects; a null input element throws here.
            if (!input.get(i).equals(answer.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<Integer> getInput() {
        return input;
    }

    @Override
    public void setAnswer(List<Integer> answer) {
        this.answer = answer;
    }

    @Override
    public List<Integer> getAnswer() {
        return answer;
    }

    public void setAssetNames(List<String> assetNames) {
        this.assetNames = assetNames;
    }

    @Override
    public String getType() {
        return "color.count.grid";
    }
}
