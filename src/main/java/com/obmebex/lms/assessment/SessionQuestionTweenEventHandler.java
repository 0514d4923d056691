/*
 * Runs when the question-session path's loading fade completes and shows the game through
 * QuestionLauncher.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

class SessionQuestionTweenEventHandler implements TweenCallback {
    final SessionQuestionPlayedListener listener;
    final QuestionBaseGame game;

    SessionQuestionTweenEventHandler(SessionQuestionPlayedListener listener, QuestionBaseGame game) {
        this.listener = listener;
        this.game = game;
    }

    @Override
    public void onEvent(int eventType, BaseTween<?> source) {
        // 4 is used whatever AssessmentConfig.showAds says, matching the position 4 set on the
        // game at launch.
        final int flag = 4;
        QuestionLauncher.getInstance().showGame(game, flag, 0);
    }
}
