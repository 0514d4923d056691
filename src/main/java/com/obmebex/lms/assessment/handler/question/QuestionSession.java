/*
 * Carries the per-question state of one attempt: the generated question, its judged state (a
 * QuestionState value), a separate status code that reports copy, the start time, the accumulated
 * answering time and a view counter. SessionData creates one per question in state UNDO, and
 * reset() returns a session to a blank attempt.
 */
package com.obmebex.lms.assessment.handler.question;

import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;

public class QuestionSession {

    private QonGameInfo qonGameInfo;

    /**
     * @see QuestionState
     */
    private int state;

    /**
     * Distinct from state: SessionData.buildReport copies this value, not state, into the report.
     */
    private int status;

    private String startTime;

    private QuestionValidation history;

    private long duration;

    private CategoryInfo categoryInfo;

    /**
     * 查看次数
     */
    private int viewCount;

    private boolean completeTraining;

    /**
     * Leaves every field at its Java default, so state starts at 0, the value of
     * QuestionState.INCORRECT.
     */
    public QuestionSession() {
    }

    public QuestionSession(
            QonGameInfo qonGameInfo,
            int state) {
        this.qonGameInfo = qonGameInfo;
        this.state = state;
        // The category info is taken from the question at construction; a null qonGameInfo throws
        // here.
        this.categoryInfo = qonGameInfo.getQuestionMeta();
    }

    /**
     * Accumulates time across several answering intervals. For example, 1200 then 800 gives 2000,
     * while setDuration overwrites the total.
     */
    public void addDuration(long duration) {
        this.duration += duration;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public long getDuration() {
        return duration;
    }

    public QuestionValidation getHistory() {
        return history;
    }

    public QonGameInfo getQonGameInfo() {
        return qonGameInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * @see QuestionState
     */
    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isCompleteTraining() {
        return completeTraining;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Clears the question, history, timing and views and sets state back to UNDO. It leaves
     * status, categoryInfo and completeTraining as they were.
     */
    public void reset() {
        qonGameInfo = null;
        history = null;
        state = QuestionState.UNDO;
        startTime = null;
        duration = 0;
        viewCount = 0;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setCompleteTraining(boolean completeTraining) {
        this.completeTraining = completeTraining;
    }

    public void setHistory(QuestionValidation history) {
        this.history = history;
    }

    public void setQonGameInfo(QonGameInfo qonGameInfo) {
        this.qonGameInfo = qonGameInfo;
    }

    /**
     * @see QuestionState
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @see QuestionState
     */
    public void setStateIfUnset(int state) {
        // Only moves out of UNDO. Once a question is CORRECT or INCORRECT, later calls leave it
        // unchanged.
        if (this.state == QuestionState.UNDO) {
            this.state = state;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void incrementViewCount() {
        this.viewCount++;
    }
}
