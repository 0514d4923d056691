package com.obmebex.lms.assessment.handler.question;

public class QuestionState {
    /**
     * 尚未答题
     */
    public static final int UNDO = -1;

    /**
     * 答案错误
     */
    public static final int INCORRECT = 0;

    /**
     * 答案正确
     */
    public static final int CORRECT = 1;

    /**
     * Any value other than CORRECT or INCORRECT yields "undo".
     */
    public static String stateToString(int state) {
        switch (state) {
            case CORRECT:
                return "correct";
            case INCORRECT:
                return "incorrect";
            default: // UNDO
                return "undo";
        }
    }

    public static int fromBoolean(boolean bool) {
        if (bool)
            return CORRECT;
        else
            return INCORRECT;
    }

    /**
     * Any value outside CORRECT and INCORRECT becomes UNDO, so 2 becomes -1.
     */
    public static int normalizeState(int state) {
        if (state == QuestionState.CORRECT || state == QuestionState.INCORRECT)
            return state;
        else
            return QuestionState.UNDO;
    }

    /**
     * The state a question status (QuestionStatus: -2 exited, -1 skipped, 0 incorrect, 1 correct)
     * gives: a judged status keeps its value, an exited or skipped question stays UNDO.
     */
    public static int fromStatus(int status) {
        return normalizeState(status);
    }
}
