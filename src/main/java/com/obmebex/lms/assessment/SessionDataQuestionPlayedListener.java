/*
 * Training-path version of QuestionPlayedListener. While the world's game is still the launcher's
 * current game, it fades the loading animation to 0 over 0.3 s. When the fade completes,
 * SessionDataTweenEventHandler shows the game; otherwise the game is not shown from here.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

import app.plugin.WebLauncher;
import lib.framework.core.tween.accessor.EntityAccessor;

class SessionDataQuestionPlayedListener implements QuestionLauncher.LaunchCallback {
    final SessionDataFetchCallback callback;

    SessionDataQuestionPlayedListener(SessionDataFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGameReady(QuestionBaseGame game) {
        BaseAssessmentWorld world = callback.world;

        // This is an identity check: a different instance of the same game class does not match.
        if (WebLauncher.Scheduler.getCurrentGame() == world.getGame()) {

            Timeline.createParallel()
                    .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f).target(0f))
                    .start(world.getTweenManager())
                    .setCallback(new SessionDataTweenEventHandler(this, game));
        }
    }
}
