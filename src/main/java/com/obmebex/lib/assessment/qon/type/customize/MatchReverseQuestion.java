/*
 * Grades a submitted integer-to-integer mapping by whole-map equality with the expected pairs.
 * setPairs and setAnswer share one field. The sequence list is stored for callers but plays no
 * part in grading.
 */
package com.obmebex.lib.assessment.qon.type.customize;

import com.obmebex.lib.assessment.qon.type.QuestionValidation;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MatchReverseQuestion implements QuestionValidation<Map<Integer, Integer>, Map<Integer, Integer>> {


    private Map<Integer, Integer> pairs;

    private List<Integer> sequence;

    private Map<Integer, Integer> input;

    public void setPairs(Map<Integer, Integer> pairs) {
        this.pairs = pairs;
    }

    @Override
    public void setAnswer(Map<Integer, Integer> answer) {
        this.pairs = answer;
    }

    @Override
    public void setInput(Map<Integer, Integer> values) {
        this.input = values;
    }

    public void setSequence(List<Integer> sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean isCorrect() {
        // Map equality ignores iteration order, so expected {1=4, 2=3} matches input {2=3, 1=4}.
        // An extra or missing key makes the answer fail.
        return Objects.equals(this.getAnswer(), this.input);
    }

    @Override
    public boolean hasInput() {
        // An empty map counts as no input, although isCorrect still compares it.
        return this.input != null && this.input.size() > 0;
    }

    @Override
    public Map<Integer, Integer> getAnswer() {
        return this.pairs;
    }

    @Override
    public Map<Integer, Integer> getInput() {
        return this.input;
    }

    public Map<Integer, Integer> getPairs() {
        return this.pairs;
    }

    public List<Integer> getSequence() {
        return this.sequence;
    }

    @Override
    public String getType() {
        return "match.reverse";
    }
}
