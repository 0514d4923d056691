/*
 * Runs when the training path's loading fade completes and shows the game with a trailing 0.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

class SessionDataTweenEventHandler implements TweenCallback {
    final SessionDataQuestionPlayedListener listener;
    final QuestionBaseGame game;

    SessionDataTweenEventHandler(SessionDataQuestionPlayedListener listener, QuestionBaseGame game) {
        this.listener = listener;
        this.game = game;
    }

    @Override
    public void onEvent(int eventType, BaseTween<?> source) {
        // The flag is 3 with ads enabled and 1 otherwise. Only this last value differs from the
        // plain path, which uses 0.
        int flag = (AssessmentConfig.showAds) ? 3 : 1;
        QuestionLauncher.getInstance().showGame(game, flag, 0);
    }
}
