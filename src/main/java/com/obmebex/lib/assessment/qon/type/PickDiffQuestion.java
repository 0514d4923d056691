/*
 * Validates a pick-the-difference question: picks is a grid of candidate keys, answer is a list of
 * one-key rows, and input is a flat array of chosen keys. Only answer and input take part in the
 * check.
 */
package com.obmebex.lib.assessment.qon.type;

public class PickDiffQuestion implements QuestionValidation<String[], String[][]> {
    private String[] input;
    private String[][] answer;

    private String[][] picks;

    @Override
    public boolean isCorrect() {
        // The input length must equal the number of answer rows.
        if (input == null || input.length != answer.length) {
            return false;
        }

        // Only column 0 of each answer row is read, and order counts: answer [[a],[b]] accepts
        // input [a,b] but not [b,a]. A null or empty answer row throws here, while a null input
        // element just fails, because equals is called on the answer key.
        for (int i = 0; i < answer.length; i++) {
            if (!answer[i][0].equals(input[i])) {
                return false;
            }
        }

        return true;
    }

    public String[][] getPicks() {
        return picks;
    }

    @Override
    public boolean hasInput() {
        if (input != null && input.length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getInput() {
        return input;
    }

    @Override
    public void setInput(String[] input) {
        this.input = input;
    }

    @Override
    public String[][] getAnswer() {
        return answer;
    }

    @Override
    public void setAnswer(String[][] answer) {
        this.answer = answer;
    }

    public void setPicks(String[][] picks) {
        this.picks = picks;
    }

    @Override
    public String getType() {
        return "pick.diff";
    }
}
