/*
 * Grades an ordered list of integers against an expected list, position by position. setSequences
 * and setAnswer both write the same expected list, and getSequences and getAnswer both read it.
 * The extra data value is carried with the question but is not used in grading.
 */
package com.obmebex.lib.assessment.qon.type.customize;

import com.obmebex.lib.assessment.qon.type.QuestionValidation;

import java.util.List;
import java.util.Objects;

public class AnnotateNumberGridQuestion implements QuestionValidation<List<Integer>, List<Integer>> {

    private Integer data;

    private List<Integer> sequences;

    private List<Integer> input;

    public void setSequences(List<Integer> sequences) {
        this.sequences = sequences;
    }

    @Override
    public void setAnswer(List<Integer> answer) {
        this.sequences = answer;
    }

    @Override
    public void setInput(List<Integer> values) {
        this.input = values;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    @Override
    public boolean isCorrect() {
        // A length mismatch fails before the loop, so the index access into sequences below stays
        // in range.
        if (this.input == null || this.input.size() != this.sequences.size()) {
            return false;
        }

        for (int i = 0; i < this.input.size(); i++) {
            // Objects.equals compares boxed values and lets a null element match a null element.
            // For example, input [3, 1, 2] against [3, 1, 2] passes, but [1, 3, 2] fails at index
            // 0.
            if (!Objects.equals(this.input.get(i), this.sequences.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean hasInput() {
        // An empty list counts as no input.
        return this.input != null && this.input.size() > 0;
    }

    @Override
    public List<Integer> getAnswer() {
        return this.sequences;
    }

    @Override
    public List<Integer> getInput() {
        return this.input;
    }

    public Integer getData() {
        return this.data;
    }

    public List<Integer> getSequences() {
        return this.sequences;
    }

    @Override
    public String getType() {
        return "annotate.number.grid";
    }
}
