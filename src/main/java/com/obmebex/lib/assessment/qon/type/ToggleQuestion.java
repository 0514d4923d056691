/*
 * Validates a toggle question on top of DragQuestion. keys, which setAnswer and getAnswer also
 * use, is the set of items that must be on, and input holds the toggled keys.
 */
package com.obmebex.lib.assessment.qon.type;

import com.obmebex.lib.assessment.qon.type.drag.DragQuestion;

import java.util.List;

public class ToggleQuestion extends DragQuestion<List<String>, List<String>> {

    private List<String> input;

    private List<String> keys;

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public boolean isCorrect() {
        // keys must be set before checking. Input passes when it has the same size and contains
        // every key, in any order: keys [a,b] accepts [b,a] but rejects [a] and [a,b,c].
        if (input == null || input.size() != keys.size()) {
            return false;
        }
        for (String s : keys) {
            if (!input.contains(s)) {
                return false;
            }
        }
        return true;
    }

    public List<String> getKeys() {
        return keys;
    }

    @Override
    public boolean hasInput() {
        // An empty list counts as no input, so getResult reports -1 rather than a wrong answer.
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
        this.keys = answer;
    }

    @Override
    public void setInput(List<String> input) {
        this.input = input;
    }

    @Override
    public List<String> getAnswer() {
        return keys;
    }

    @Override
    public String getType() {
        return "toggle";
    }
}
