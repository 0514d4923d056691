/*
 * Validates a spot-the-difference question by comparing the found keys in input with answer
 * regardless of order. left and right carry the keys of the two sides and take no part in the
 * check.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class SpotDiffQuestion implements QuestionValidation<List<String>, List<String>> {
    private List<String> left;
    private List<String> right;
    private List<String>  input;
    private List<String> answer;

    public void setLeft(List<String> left) {
        this.left = left;
    }

    @Override
    public boolean isCorrect() {
        // Checks the same size plus containment of every answer key in input. Example: with answer
        // [x,y], input [y,x] passes, input [x,x] fails on the missing y, and a longer input fails
        // on size even if it holds both keys.
        if (input == null || input.size() != answer.size()) {
            return false;
        }
        for (String s : answer) {
            if (!input.contains(s)) {
                return false;
            }
        }
        return true;
    }

    public List<String> getLeft() {
        return left;
    }

    public List<String> getRight() {
        return right;
    }

    @Override
    public boolean hasInput() {
        // An empty list counts as no input, so getResult reports -1.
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

    @Override
    public List<String> getAnswer() {
        return answer;
    }

    public void setRight(List<String> right) {
        this.right = right;
    }

    @Override
    public String getType() {
        return "spot.diff";
    }
}
