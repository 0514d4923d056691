/*
 * Callback for startTrainingSession's fetch. Unlike the plain path, it does its work directly in
 * onLoaded without posting to the render thread. It logs the debug duration, fills the
 * TrainingSessionData unless it was restored, and launches the next question with
 * SessionDataQuestionPlayedListener. No next question, or a failed fetch, opens the reload dialog,
 * and confirming it repeats startTrainingSession with the same data.
 */
package com.obmebex.lms.assessment;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.questionflow.QuestionFetcher;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

class SessionDataFetchCallback implements QuestionFetcher.QuestionCallback {
    final BaseAssessmentWorld world;
    final long startMillis;
    final TrainingSessionData data;
    final String sessionKey;

    SessionDataFetchCallback(BaseAssessmentWorld world,
                             long startMillis,
                             TrainingSessionData data,
                             String sessionKey) {
        this.world = world;
        this.startMillis = startMillis;
        this.data = data;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onLoaded(QonGameInfo[] gameInfos) {
        if (GameConfig.debug) {
            long endMillis = System.currentTimeMillis();
            long startMillis = this.startMillis;
            Gdx.app.log(BaseAssessmentWorld.TAG, "question fetch complete, duration:" + (endMillis - startMillis));
        }

        // only a session that was not restored takes the fetched questions
        if (!data.isRestored()) {
            data.startPractice(sessionKey, gameInfos);
        }

        if (data.hasNext()) {
            QonGameInfo q = data.nextQuestion().getQonGameInfo();
            QuestionLauncher.getInstance().launchGameAsync(q, new SessionDataQuestionPlayedListener(this));
        }
        else {
            // The reload dialog also handles the case where the fetch succeeded but no question is
            // left.
            this.onError();
        }
    }

    @Override
    public void onError() {
        Gdx.app.log(BaseAssessmentWorld.TAG, "retrieve data from server unsuccessfully");

        final UiDialogConfirmGame dialog = UiDialogConfirmGame.getInstance();
        dialog.showDialog("reload_questions", new SessionDataReloadQuestionsDialogHandler(this));
    }
}
