/*
 * Grades a grid arrangement by turning each row into one string and checking that every expected
 * row appears among the submitted rows. Row order is ignored.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import java.util.ArrayList;
import java.util.List;

public class DragJigsawQuestion extends DragQuestion<String[][], String[][]> {

    private String[][] answer;

    private String[][] input;

    @Override
    public void setInput(String[][] values) {
        this.input = values;
    }

    @Override
    public void setAnswer(String[][] answer) {
        this.answer = answer;
    }

    /**
     * Concatenates each row's cells into a single string, so [["a","b"],["c"]] becomes ["ab",
     * "c"]. A null matrix yields an empty list instead of failing.
     */
    private List<String> flatten(String[][] matrix) {
        List<String> result = new ArrayList<String>();
        if (matrix != null) {
            for (int i = 0; i < matrix.length; i++) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < matrix[i].length; j++) {
                    sb.append(matrix[i][j]);
                }
                result.add(sb.toString());
            }
        }
        return result;
    }

    @Override
    public boolean isCorrect() {
        List<String> inputs = this.flatten(this.input);
        List<String> answers = this.flatten(this.answer);
        // For example, answer rows "ab" and "cd" pass against input rows "cd" and "ab", since only
        // membership is checked.
        for (String ans : answers) {
            if (!inputs.contains(ans)) return false;
        }
        return true;
    }

    @Override
    public boolean hasInput() {
        return this.input != null;
    }

    @Override
    public String[][] getInput() {
        return this.input;
    }

    @Override
    public String[][] getAnswer() {
        return this.answer;
    }


    @Override
    public String getType() {
        return "drag.jigsaw";
    }
}
