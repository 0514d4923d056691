/*
 * Holds a question's outcome as one of four int codes, builds a code from a judgement or a raw
 * result, and names it for reports; the two outcomes that were never judged are the negative
 * codes.
 */
package com.obmebex.lib.assessment.report;

/**
 * 答题状态: what became of a question in a session, as a question report and the session store it.
 */
public class QuestionStatus {
    /**
     * 退出: the session was left while on the question
     */
    public static final int EXITED = -2;

    /**
     * 跳过: passed without an answer
     */
    public static final int SKIPPED = -1;

    /**
     * 答案错误
     */
    public static final int INCORRECT = 0;

    /**
     * 答案正确
     */
    public static final int CORRECT = 1;

    /**
     * Only ever yields 1 or 0, never a negative status.
     */
    public static int fromCorrect(boolean correct) {
        return correct ? CORRECT : INCORRECT;
    }

    /**
     * A judged result (1 correct, 0 incorrect) keeps its value; any other result, such as an
     * unanswered one, counts as skipped.
     */
    public static int fromResult(int result) {
        // Example: fromResult(1) gives 1 and fromResult(0) gives 0, while fromResult(-2) gives -1,
        // so an exited result passed through here reads as skipped.
        if (result == CORRECT || result == INCORRECT) {
            return result;
        }
        return SKIPPED;
    }

    /**
     * The report's name of a status; a value outside the four gives "unknown".
     */
    public static String toName(int status) {
        switch (status) {
            case EXITED:
                return "exited";
            case SKIPPED:
                return "skipped";
            case INCORRECT:
                return "incorrect";
            case CORRECT:
                return "correct";
            default:
                return "unknown";
        }
    }
}
