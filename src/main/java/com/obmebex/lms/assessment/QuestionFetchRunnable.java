/*
 * Runs on the render thread after a plain fetch. It logs the fetch duration in debug builds and
 * starts practice on the SessionData with the category and the fetched infos. It then launches the
 * next question asynchronously with a QuestionPlayedListener, or falls back to the callback's
 * error dialog when there is none.
 */
package com.obmebex.lms.assessment;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

class QuestionFetchRunnable implements Runnable {
    final QuestionFetchCallback callback;
    final QonGameInfo[] infos;

    QuestionFetchRunnable(QuestionFetchCallback callback, QonGameInfo[] infos) {
        this.callback = callback;
        this.infos = infos;
    }

    @Override
    public void run() {
        // the fetch time is only logged in debug builds
        if (GameConfig.debug) {
            long endMillis = System.currentTimeMillis();
            long startMillis = callback.startMillis;
            // The duration is in milliseconds since startSessionWithData recorded startMillis.
            Gdx.app.log(BaseAssessmentWorld.TAG, "question fetch complete, duration:" + (endMillis - startMillis));
        }

        callback.sessionData.startPractice(callback.sessionKey, infos);

        if (callback.sessionData.hasNext()){
            QonGameInfo i = callback.sessionData.nextQuestion().getQonGameInfo();
            QuestionLauncher.getInstance().launchGameAsync(i, new QuestionPlayedListener(this));
        }
        else {
            // With no next question, the reload dialog opens instead of a launch.
            callback.onError();
        }
    }
}
