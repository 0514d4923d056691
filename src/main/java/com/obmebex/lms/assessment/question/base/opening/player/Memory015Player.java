/*
 * Listening opening for a choice-circle question with no extra steps: finishing listening does
 * nothing, and the voice is not repeated.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

/**
 * 数数小动物
 */
public class Memory015Player extends ListeningPlayer<QuestionChoiceCircleWorld> {

    public static final String TAG = "Memory015Player";

    public Memory015Player(QuestionChoiceCircleWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void finishingListening() {
    }

    @Override
    public boolean repeatListeningVoice() {
        // Returning false tells the base player not to repeat the listening voice.
        return false;
    }

}
