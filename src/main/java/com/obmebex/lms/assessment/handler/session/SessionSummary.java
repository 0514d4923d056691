/*
 * Plain record of one finished session that SessionManager keeps in its stored history list. It
 * holds the session id, the test and bundle ids, and question and correct counts. The no-argument
 * form and setters let it round-trip through JSON.
 */
package com.obmebex.lms.assessment.handler.session;

public class SessionSummary {
    private String sessionId;

    private String testId;

    private String bundleId;

    private int questionCount;

    private int correctCount;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getTestId() {
        return testId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public boolean isTestBundle() {
        // Throws NullPointerException when bundleId was never set. Otherwise it checks only the
        // "test" prefix.
        return bundleId.startsWith("test");
    }
}
