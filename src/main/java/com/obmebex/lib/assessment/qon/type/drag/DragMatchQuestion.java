/*
 * Grades a drag-match answer against a list of accepted pairings, any one of which is enough. Each
 * pairing and the submitted input are string-to-string maps. setPairs and setAnswer write the same
 * list.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import java.util.HashMap;
import java.util.List;

/**
 * 拖拽配对问题
 */
public class DragMatchQuestion extends DragQuestion<HashMap<String, String>, List<HashMap<String, String>>> {

    private List<HashMap<String, String>> pairs;

    private HashMap<String, String> input;

    public void setPairs(List<HashMap<String, String>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public void setAnswer(List<HashMap<String, String>> answer) {
        this.pairs = answer;
    }

    @Override
    public void setInput(HashMap<String, String> values) {
        this.input = values;
    }

    /**
     * Returns true when every key of first is present in second with an equal value. Keys that
     * appear only in second are ignored.
     */
    private boolean matches(HashMap<String, String> first, HashMap<String, String> second) {
        for (String key : first.keySet()) {
            if (!second.containsKey(key)) return false;
            if (second.containsKey(key) && !second.get(key).equals(first.get(key))) return false;
        }
        return true;
    }

    @Override
    public boolean isCorrect() {
        if (this.input == null) return false;
        // For example, pairs [{x=1}, {x=2}] with input {x=2, y=3} fails the first pairing and
        // passes the second.
        for (int i = 0; i < this.pairs.size(); i++) {
            if (this.matches(pairs.get(i), input))
                return true;
        }
        return false;
    }

    @Override
    public boolean hasInput() {
        return this.input != null && this.input.size() > 0;
    }

    @Override
    public List<HashMap<String, String>> getAnswer() {
        return this.pairs;
    }

    @Override
    public HashMap<String, String> getInput() {
        return this.input;
    }

    /**
     * Requires a non-empty pairs list, because List.get(0) throws IndexOutOfBoundsException
     * otherwise.
     */
    public HashMap<String, String> getFirstPair() {
        return this.pairs.get(0);
    }

    public List<HashMap<String, String>> getPairs() {
        return this.pairs;
    }

    @Override
    public String getType() {
        return "drag.match";
    }
}
