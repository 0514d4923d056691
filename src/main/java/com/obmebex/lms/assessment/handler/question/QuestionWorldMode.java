/*
 * Holds the five question-world mode numbers, 0 to 4, and turns any other number into EXAM.
 */
package com.obmebex.lms.assessment.handler.question;

/**
 * Modes in which a question world is started (QuestionBaseGame.getMode, SessionData.mode).
 */
public class QuestionWorldMode {
    /**
     * 检测：每题作答一次，状态直接记录
     */
    public static final int EXAM = 0;

    /**
     * 练习：作答后可继续，返回键无效
     */
    public static final int PRACTICE = 1;

    /**
     * 回顾：显示已答题目，返回键直接关闭
     */
    public static final int REVIEW = 2;

    /**
     * 浏览：下一题总是可用
     */
    public static final int BROWSE = 3;

    /**
     * 验证：使用验证用的会话，状态直接记录
     */
    public static final int VALIDATION = 4;

    /**
     * Any value outside the known modes becomes EXAM, the mode startExam sets.
     */
    public static int normalizeMode(int mode) {
        // The check relies on the modes being the consecutive numbers 0 to 4: normalizeMode(3)
        // stays BROWSE, while -1 or 7 become EXAM.
        if (mode >= EXAM && mode <= VALIDATION) {
            return mode;
        }
        return EXAM;
    }
}
