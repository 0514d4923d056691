/*
 * Keeps a growing list of warm-up training questions, refills it from QuestionFetcher, and reports
 * on the latest run of answer states. startReview must run first. It records the QuestionSession
 * and its category: later fetches use that category, and isStreakComplete marks that session
 * complete. Fetched questions arrive through a callback and are added after the existing ones.
 * getQuestionStates and isStreakComplete both look at a window of QUESTION_COUNT questions ending
 * at the cursor.
 */
package com.obmebex.lms.assessment.handler.session;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.questionflow.QuestionFetcher;
import com.obmebex.lms.assessment.handler.question.QuestionSession;

/**
 * <b>功能：</b><br>
 * 游戏热身训练 <br>
 * 使用QuestionFetcher获取题目 <br>
 */
public class TrainingSessionData2 extends SessionData{

    public static final String TAG = "TrainingSessionData";
    /**
     * Window size shared by getQuestionStates and isStreakComplete: the five questions ending at
     * the cursor.
     */
    public static final int QUESTION_COUNT = 5;

    private QuestionSession session;

    private CategoryInfo category;

    /**
     * A successful load adds the questions after the existing ones; a failure is only logged and
     * leaves the list as it was.
     */
    private void requestTrainingData(){
        QuestionFetcher.getInstance().fetchTraining(category, new QuestionFetcher.QuestionCallback() {
            
            @Override
            public void onLoaded(QonGameInfo[] questions) {
                addQuestions(questions);
            }
            
            @Override
            public void onError() {
                Gdx.app.log(TAG, "retrieve training data from server unsuccessfully" );
            }
        });
    }

    @Override
    public void startReview(QuestionSession session, QonGameInfo... gameInfos) {
        super.startReview(session, gameInfos);
        this.session = session;
        // The category is read here, so unless setCategory is called, startReview must come before
        // any fetch, or fetchTraining receives a null category.
        category = session.getCategoryInfo();
    }

    public void addQuestions(QonGameInfo... gameInfos){
        for (QonGameInfo gameInfo : gameInfos) {
            this.questions.add(new QuestionSession(gameInfo, -1));
        }
    }

    public QuestionSession getQuestion2(int streak) {
        return questions.get(streak);
    }

    @Override
    public int[] getQuestionStates() {
        // If the question at the cursor has state -1, the window ends one question earlier.
        int cursor = getQuestion(this.cursor).getState() == -1 ? this.cursor - 1 : this.cursor;
        int[] result = new int[QUESTION_COUNT];
        // With fewer than five questions up to the cursor, they fill the end of the array oldest
        // first and the front is padded with -1. For example, cursor 2 maps questions 0, 1, 2 to
        // ids 2, 3, 4 and sets result[0..1] to -1. An adjusted cursor of -1 breaks at once,
        // leaving all five as -1.
        if(cursor < QUESTION_COUNT){
            for (int i = 0; i < QUESTION_COUNT; i++) {
                int id = i + QUESTION_COUNT - cursor - 1;
                if(id >= QUESTION_COUNT){
                    break;
                }
                result[id] = getQuestion(i).getState();
            }
            for (int i = 0; i < QUESTION_COUNT - cursor - 1; i++) {
                result[i] = -1;
            }
        }else{
            // For example, cursor 7 fills result[4] down to result[0] from questions 7 down to 3.
            for (int i = 0; i < QUESTION_COUNT; i++) {
                result[QUESTION_COUNT - i - 1] = getQuestion(cursor - i).getState();
            }
        }
        return result;
    }

    public void requestMoreIfNeeded(){
        // Fetches once 6 or fewer questions remain from the cursor on, e.g. 10 questions with
        // cursor 4.
        if (getQuestionCount() - cursor <= 6) {
            requestTrainingData();
        }
    }

    public boolean isStreakComplete(){
        // True only if the questions at cursor down to cursor-4 all have state 1, so any cursor
        // below 4 gives false. A true result also marks the session complete, so session must be
        // set by then.
        for(int i = 0; i < QUESTION_COUNT; i++){
            if((cursor-i)<0){
                return false;
            }
            if((cursor-i)>=0 && getQuestion(cursor-i).getState() != 1){
                return false;
            }
        }
        session.setCompleteTraining(true);
        return true;
    }

    public CategoryInfo getCategory() {
        return category;
    }

    public QuestionSession getSession() {
        return session;
    }

    public void setSession(QuestionSession session) {
        this.session = session;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
    }
}
