/*
 * Grades a drag-to-place answer as a list of target names that must all appear in a submitted list
 * of the same length. setTargets and setAnswer share one field.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import java.util.List;

/**
 * 拖拽放置题目
 */
public class DragPlaceQuestion extends DragQuestion<List<String>, List<String>> {

    private List<String> targets;

    private List<String> input;

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }

    @Override
    public void setAnswer(List<String> answer) {
        this.targets = answer;
    }

    @Override
    public void setInput(List<String> values) {
        this.input = values;
    }

    @Override
    public boolean isCorrect() {
        // Equal length is required first, then each target must be present. Order is ignored, so
        // targets [a, b] accept input [b, a].
        if (this.input == null || this.input.size() != this.targets.size()) return false;
        for (String target : targets) {
            if (!this.input.contains(target)) return false;
        }
        return true;
    }

    @Override
    public boolean hasInput() {
        // An empty list counts as no input.
        return this.input != null && this.input.size() != 0;
    }

    @Override
    public List<String> getAnswer() {
        return this.targets;
    }

    @Override
    public List<String> getInput() {
        return this.input;
    }

    public List<String> getTargets() {
        return this.targets;
    }

    @Override
    public String getType() {
        return "drag.place";
    }
}
