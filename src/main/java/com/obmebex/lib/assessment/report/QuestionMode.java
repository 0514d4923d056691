/*
 * Keeps a session mode as a plain int code and turns a code into the lowercase name written in
 * reports; codes are matched by value, so any int may be passed.
 */
package com.obmebex.lib.assessment.report;

/**
 * 答题模式: how a session runs its questions (SessionData: startExam 0, startPractice 1, startReview 2).
 */
public class QuestionMode {
    public static final int EXAM = 0;
    public static final int PRACTICE = 1;
    public static final int REVIEW = 2;

    /**
     * The report's name of a mode; any other value gives "unknown".
     */
    public static String toName(int mode) {
        switch (mode) {
            case EXAM:
                return "exam";
            case PRACTICE:
                return "practice";
            case REVIEW:
                return "review";
            default:
                return "unknown";
        }
    }
}
