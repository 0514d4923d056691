package com.obmebex.lib.assessment.qon.type;

public interface QuestionValidation<I, A> {
    public boolean isCorrect();
    public I getInput();
    public void setInput(I t);
    public boolean hasInput();
    public void setAnswer(A answer);
    public A getAnswer();
    public String getType();

    /**
     * The answer the validation was built with, which resetting puts back; an implementation that
     * changes its answer after building returns the original here.
     */
    public default A getDefaultAnswer() {
        return getAnswer();
    }

    /**
     * The judged result of the input: 1 correct, 0 incorrect, -1 while nothing has been input
     * (see QuestionStatus.fromResult).
     */
    public default int getResult() {
        if (!hasInput()) {
            return -1;
        }
        return isCorrect() ? 1 : 0;
    }
}
