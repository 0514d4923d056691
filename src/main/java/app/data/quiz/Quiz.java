/*
 * Holds one quiz's title, option texts, answers, hints and a two-dimensional score table. Setters
 * store the given array references as they are, so later changes to a caller's array show through
 * the getters.
 */
package app.data.quiz;

public class Quiz {
    private String title;
    private String[] options;
    /**
     * No check ties this table's dimensions to the options or answers arrays; whatever shape is
     * set is kept.
     */
    private double[][] scoreMatrix;
    private String[] answers;
    private String[] hints;

    public void setScoreMatrix(double[][] scoreMatrix) {
        this.scoreMatrix = scoreMatrix;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }

    public double[][] getScoreMatrix() {
        return scoreMatrix;
    }

    public String[] getAnswers() {
        return answers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswers(String[] answers) {
        this.answers = answers;
    }

    public String[] getHints() {
        return hints;
    }

    public void setHints(String[] hints) {
        this.hints = hints;
    }
}
