/*
 * Tracks one run through a list of questions: it creates a QuestionSession per generated question,
 * moves a cursor over them and turns them into per-question reports and a history summary. A start
 * method fixes the test id and mode and rebuilds the question list with a fresh session id.
 * Navigation must begin with nextQuestion, because the cursor starts before the first question.
 * SessionManager persists the whole object and its summary.
 */
package com.obmebex.lms.assessment.handler.session;

import app.plugin.WebLauncher;
import app.plugin.AccountManager;
import app.util.time.DateUtil;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.report.QuestionReport;
import com.obmebex.lib.assessment.report.Reportable;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.question.QuestionWorldMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SessionData implements Reportable<QuestionReport> {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String CHINESE_DATE_FORMAT = "MM月dd日 HH时";

    /**
     * The history key carries the payment API version, so history stored under another version is
     * not read back.
     */
    public static final String HISTORY_KEY = "data.session.history." + AssessmentConfig.PAYMENT_API_VERSION;

    protected String sessionId;

    protected String testId;

    protected int mode;

    /**
     * -1 after initQuestions, meaning no current question. getQuestionNumber reports cursor + 1.
     */
    protected int cursor;

    protected List<QuestionSession> questions;

    public List<QuestionSession> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionSession> questions) {
        this.questions = questions;
    }

    /**
     * Returns a QuestionState value per question, in list order.
     */
    public int[] getQuestionStates() {
        int[] results = new int[getQuestionCount()];
        for (int i = 0; i < getQuestionCount(); i++) {
            results[i] = getQuestion(i).getState();
        }
        return results;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTestId() {
        return testId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Mode 0; startPractice uses 1 and startReview 2.
     */
    public void startExam(String testId, QonGameInfo... questions) {
        this.testId = testId;
        this.mode = 0;
        initQuestions(questions);
    }

    protected void initQuestions(QonGameInfo... questions) {
        // Every start gets a new random id, so restarting never overwrites the stored copy or
        // history entry of the previous run.
        sessionId = UUID.randomUUID().toString();
        cursor = -1;
        this.questions = new ArrayList<QuestionSession>();
        // Null questions are dropped, so getQuestionCount can be less than the number of arguments
        // passed in.
        for (QonGameInfo question : questions) {
            // a question its generator could not make (null) is left out of the session
            if (question != null) {
                this.questions.add(new QuestionSession(question, QuestionState.UNDO));
            }
        }
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void startPractice(String testId, QonGameInfo... questions) {
        this.testId = testId;
        this.mode = 1;
        initQuestions(questions);
    }

    public void startReview(QuestionSession savedSession, QonGameInfo... questions) {
        testId = savedSession.getCategoryInfo().getQuestionOptionJson();
        mode = 2;
        initQuestions(questions);
    }

    public int getQuestionCount() {
        return questions.size();
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public QuestionSession getQuestion(int index) {
        return questions.get(index);
    }

    public QuestionSession getCurrentQuestion() {
        return getQuestion(cursor);
    }

    public QuestionSession nextQuestion() {
        // No bounds check is made: moving past either end makes getCurrentQuestion throw
        // IndexOutOfBoundsException. Callers should check hasNext or hasPrevious first.
        setCursor(cursor + 1);
        return getCurrentQuestion();
    }

    public QuestionSession previousQuestion() {
        setCursor(cursor - 1);
        return getCurrentQuestion();
    }

    public int getCursor() {
        return cursor;
    }

    public int getMode() {
        return mode;
    }

    public int getQuestionNumber() {
        return cursor + 1;
    }

    public int getCorrectCount() {
        int[] states = getQuestionStates();
        int correctCount = 0;
        for (int i = 0; i < states.length; i++) {
            if (states[i] == QuestionState.CORRECT) {
                correctCount++;
            }
        }
        return correctCount;
    }

    public int getCorrectPercent() {
        if (questions != null) {
            int correctCount = 0;
            for (int i = 0; i < getQuestionCount(); i++) {
                if (getQuestion(i).getState() == QuestionState.CORRECT) {
                    correctCount++;
                }
            }
            // The float divisor keeps the fraction, and the cast truncates it. For example, 2 of 3
            // correct gives 200 / 3.0 = 66.67, which becomes 66. With no questions, 0 / 0.0 is
            // NaN, which casts to 0.
            return (int) (correctCount * 100 / (float) getQuestionCount());
        }
        return 0;
    }

    /**
     * True at cursor -1 whenever there is at least one question, since it only compares cursor + 1
     * with the count.
     */
    public boolean hasNext() {
        return cursor + 1 < getQuestionCount();
    }

    public boolean hasPrevious() {
        return cursor > 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void startWithMode(String testId, int mode, QonGameInfo... questions) {
        this.testId = testId;
        this.mode = QuestionWorldMode.normalizeMode(mode);
        initQuestions(questions);
    }

    public SessionSummary toSummary() {
        // A new summary is built on every call, and SessionManager.saveSession stores it in the
        // history list.
        SessionSummary summary = new SessionSummary();
        summary.setSessionId(getSessionId());
        summary.setQuestionCount(getCorrectCount());
        summary.setTestId(getStartTimeText());
        summary.setBundleId(testId);
        summary.setCorrectCount(getQuestionCount());
        return summary;
    }

    public String getStartTimeText() {
        // Requires at least one question whose start time was set in DATE_FORMAT. That time is
        // re-rendered as month, day and hour for display.
        Date startTime = DateUtil.parse2(SessionData.DATE_FORMAT, getQuestion(0).getStartTime());
        return DateUtil.format3(SessionData.CHINESE_DATE_FORMAT, startTime);
    }

    public boolean isUninitialized() {
        return questions == null;
    }

    public boolean isLast() {
        // False at cursor -1 unless the list is empty, where -1 + 1 == 0.
        return cursor + 1 == getQuestionCount();
    }

    @Override
    public List<QuestionReport> getItems() {
        List<QuestionReport> reports = new ArrayList<QuestionReport>();
        for (int i = 0; i < questions.size(); i++) {
            reports.add(buildReport(i));
        }
        return reports;
    }

    @Override
    public QuestionReport getItem() {
        // Uses the cursor as the index, so it throws before nextQuestion has been called.
        return buildReport(cursor);
    }

    public QuestionReport buildReport(int index) {
        QuestionSession question = getQuestion(index);
        QuestionReport report = new QuestionReport();
        report.setCategoryInfo(question.getCategoryInfo());
        report.setStartTime(question.getStartTime());
        report.setDuration(question.getDuration());
        report.setStatus(question.getStatus());
        report.setFrom(testId);
        report.setMode(mode);
        report.setSessionId(sessionId);
        // Reports combine the question's own fields with session-wide ones (test id, mode, session
        // id) and the current device and signed-in user.
        report.setDeviceId(WebLauncher.device.getDeviceId());
        report.setUserId(getUserId());
        return report;
    }

    /**
     * The id of the signed-in user, as reports and results carry it.
     */
    public String getUserId() {
        return String.valueOf(AccountManager.service.getUserInfo().getUserId());
    }
}
