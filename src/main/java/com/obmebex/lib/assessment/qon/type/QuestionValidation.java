package com.obmebex.lib.assessment.qon.type;

public interface QuestionValidation<I, A> {
    public boolean isCorrect();
    public I getInput();
    public void setInput(I t);
    public boolean hasInput();
    public void setAnswer(A answer);
    public A getAnswer();
    public String getType();
}
