/*
 * Callback for the plain-session fetch started by startSessionWithData. It keeps the world, the
 * debug start time, the SessionData and the category, stored as sessionKey. Loaded questions go to
 * the render thread as a QuestionFetchRunnable. A failure logs and shows the "reload_questions"
 * confirm dialog, whose handler can repeat the same fetch.
 */
package com.obmebex.lms.assessment;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.questionflow.QuestionFetcher;

class QuestionFetchCallback implements QuestionFetcher.QuestionCallback {
    final BaseAssessmentWorld world;
    final long startMillis;
    final SessionData sessionData;
    final String sessionKey;

    QuestionFetchCallback(BaseAssessmentWorld world,
                          long startMillis,
                          SessionData sessionData,
                          String sessionKey) {
        this.world = world;
        this.startMillis = startMillis;
        this.sessionData = sessionData;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onLoaded(QonGameInfo[] gameInfoArray) {
        // Gdx.app.postRunnable runs the runnable on the render thread, so session and launch work
        // happen there whichever thread delivers the result.
        Gdx.app.postRunnable(new QuestionFetchRunnable(this, gameInfoArray));
    }

    @Override
    public void onError() {
        // QuestionFetchRunnable also lands here when the session has no question to launch.
        Gdx.app.log(BaseAssessmentWorld.TAG, "retrieve data from server unsuccessfully");

        final UiDialogConfirmGame dialog = UiDialogConfirmGame.getInstance();
        dialog.showDialog("reload_questions", new ReloadQuestionsDialogHandler(this));
    }
}
