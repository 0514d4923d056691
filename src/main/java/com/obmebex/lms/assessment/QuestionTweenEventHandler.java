/*
 * Runs when the plain path's loading fade completes and shows the launched game through
 * QuestionLauncher with a trailing 0.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

class QuestionTweenEventHandler implements TweenCallback {
    final QuestionPlayedListener listener;
    final QuestionBaseGame game;

    QuestionTweenEventHandler(QuestionPlayedListener listsener, QuestionBaseGame game) {
        this.listener = listsener;
        this.game = game;
    }

    @Override
    public void onEvent(int eventType, BaseTween<?> source) {
        // The flag is 3 when showAds is set and 0 otherwise. The training path uses 1 instead of
        // 0, and the question-session path uses 4 regardless.
        int flag = (AssessmentConfig.showAds) ? 3 : 0;
        QuestionLauncher.getInstance().showGame(game, flag, 0);
    }
}
