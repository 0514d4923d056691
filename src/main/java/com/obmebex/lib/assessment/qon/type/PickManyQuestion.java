/*
 * Validates a multi-pick question by comparing the chosen keys in input with the answer list
 * regardless of order. areas carries all pickable keys and is not part of the check.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.List;

public class PickManyQuestion implements QuestionValidation<List<String>, List<String>> {
    private List<String> input;
    private List<String> answer;
    private List<String> areas;

    @Override
    public void setInput(List<String> input) {
        this.input = input;
    }

    @Override
    public boolean isCorrect() {
        // Checks equal size plus membership: each input key must appear in answer. Example: with
        // answer [a,b], input [b,a] passes and [a,c] fails on c. Repeats are not told apart, so
        // input [a,a] against [a,b] passes.
        if (input == null || input.size() != answer.size()) {
            return false;
        }
        for (String s : input) {
            if (!answer.contains(s)) {
                return false;
            }
        }
        return true;
    }

    public List<String> getAreas() {
        return areas;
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

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    @Override
    public String getType() {
        return "pick.many";
    }
}
