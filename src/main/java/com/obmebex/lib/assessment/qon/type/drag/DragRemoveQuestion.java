/*
 * Grades a drag-to-remove answer: the submitted list must be the same length as the expected items
 * and contain every one of them, in any order. setItems and setAnswer share one field.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import java.util.List;

/**
 * 拖拽删除题目
 */
public class DragRemoveQuestion extends DragQuestion<List<String>, List<String>> {

    private List<String> items;

    private List<String> input;

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public void setAnswer(List<String> answer) {
        this.items = answer;
    }

    @Override
    public void setInput(List<String> values) {
        this.input = values;
    }

    @Override
    public boolean isCorrect() {
        // Null input and length are checked first, so the containment loop only runs on input of
        // matching size. For example, items [p, q] accept [q, p] but reject [q].
        if (this.input == null || this.input.size() != this.items.size()) return false;
        for (String item : items) {
            if (!this.input.contains(item)) return false;
        }
        return true;
    }


    @Override
    public boolean hasInput() {
        return this.input != null && this.input.size() > 0;
    }

    @Override
    public List<String> getAnswer() {
        return this.items;
    }

    @Override
    public List<String> getInput() {
        return this.input;
    }

    public List<String> getItems() {
        return this.items;
    }

    @Override
    public String getType() {
        return "drag.remove";
    }
}
