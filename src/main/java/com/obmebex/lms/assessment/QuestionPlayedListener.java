/*
 * Handles a launched question game on the plain path. If the assessment world's game is still the
 * launcher's current game, it fades the loading animation to alpha 0 over 0.3 s. When the fade
 * completes, QuestionTweenEventHandler shows the game. If another game is current, the game is not
 * shown from here.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import app.plugin.WebLauncher;
import lib.framework.core.tween.accessor.EntityAccessor;

class QuestionPlayedListener implements QuestionLauncher.LaunchCallback {
    final QuestionFetchRunnable runnable;

    QuestionPlayedListener(QuestionFetchRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onGameReady(QuestionBaseGame game) {
        BaseAssessmentWorld world = runnable.callback.world;

        if (WebLauncher.Scheduler.getCurrentGame() == world.getGame()) {

            Timeline.createParallel()
                    .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f).target(0f))
                    .start(world.getTweenManager())
                    .setCallback(new QuestionTweenEventHandler(this, game));
        }
    }
}
