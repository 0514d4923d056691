/*
 * Plain holder for a test run: its id, a cursor and the list of TestSession entries under
 * questions. It has a no-arg constructor plus an all-field one, so it can be built empty and
 * filled through setters.
 */
package com.obmebex.lib.assessment.qon.test;

import java.util.List;

public class TestData {
    private String testId;
    /**
     * Kept exactly as set, with no check against the length of questions.
     */
    private int cursor;
    private List<TestSession> questions;

    public TestData() {
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public List<TestSession> getQuestions() {
        return questions;
    }

    public String getTestId() {
        return testId;
    }

    public TestData(String testId, int cursor, List<TestSession> questions) {
        this.testId = testId;
        this.cursor = cursor;
        this.questions = questions;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setQuestions(List<TestSession> questions) {
        this.questions = questions;
    }
}
