/*
 * Grades a list of string answers where matching any one accepted answer is enough. Both
 * setAnswers and setAnswer write the answer list. The data and offset values are carried alongside
 * but are not read by the grading logic.
 */
package com.obmebex.lib.assessment.qon.type.customize;

import com.obmebex.lib.assessment.qon.type.QuestionValidation;

import java.util.List;

public class StickQuestion implements QuestionValidation<List<String>, List<String>> {

    private List<String> answer;

    private List<String> input;

    private String data;

    private int offset;


    public void setAnswers(List<String> answer) {
        this.answer = answer;
    }

    @Override
    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    @Override
    public void setInput(List<String> values) {
        this.input = values;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }


    @Override
    public boolean isCorrect() {
        // Without input there is nothing to match, so the method fails before scanning the
        // answers.
        if (input == null) return false;
        for (String st : answer) {
            // The first hit wins: accepted ["a", "b"] with input ["x", "b"] is correct at the
            // second answer. The order of input and any extra entries in it do not matter.
            if (input.contains(st)) return true;
        }
        return false;
    }

    @Override
    public boolean hasInput() {
        return this.input != null && this.input.size() > 0;
    }

    @Override
    public List<String> getAnswer() {
        return answer;
    }

    @Override
    public List<String> getInput() {
        return input;
    }

    public String getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public List<String> getAnswers() {
        return answer;
    }

    @Override
    public String getType() {
        return "stick";
    }
}
