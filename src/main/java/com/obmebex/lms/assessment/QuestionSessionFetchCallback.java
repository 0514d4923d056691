package com.obmebex.lms.assessment;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.questionflow.QuestionFetcher;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

/**
 * Fetch callback for question sessions; on success it stores the questions in data.
 */
class QuestionSessionFetchCallback implements QuestionFetcher.QuestionCallback {
    final BaseAssessmentWorld world;
    final QuestionSession session;
    final TrainingSessionData2 data;

    QuestionSessionFetchCallback(BaseAssessmentWorld world,
                                 QuestionSession session,
                                 TrainingSessionData2 data
    ) {
        this.world = world;
        this.session = session;
        this.data = data;
    }

    @Override
    public void onLoaded(QonGameInfo[] gameInfoArray) {
        // With a session, the questions are stored under that session; without one, they replace
        // data's list.
        if (session != null) {
            data.startReview(session, gameInfoArray);
        }
        else {
            data.addQuestions(gameInfoArray);
        }

        // An empty result leads to the reload dialog rather than to an empty session.
        if (data.hasNext()) {
            // Runs directly in this callback without posting to the render thread, unlike the
            // plain fetch path. The launch builds the world, which reads its mode then: training's (4).
            QuestionLauncher.getInstance().launchGameAsync(data.nextQuestion().getQonGameInfo(), new SessionQuestionPlayedListener(this)).setPosition(4);
        }
        else {
            this.onError();
        }
    }

    @Override
    public void onError() {
        Gdx.app.log(BaseAssessmentWorld.TAG, "retrieve data from server unsuccessfully");

        final UiDialogConfirmGame dialog = UiDialogConfirmGame.getInstance();
        dialog.showDialog("reload_questions", new SessionReloadQuestionsDialogHandler(this));
    }
}
