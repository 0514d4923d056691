/*
 * Listening opening for a choice-circle question that adds nothing to the base listening flow:
 * finishing listening does nothing, and the voice is not repeated.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

/**
 * 听abc，看看是哪个有吃的，不能点错，
 */
public class Memory014Player extends ListeningPlayer<QuestionChoiceCircleWorld> {

    public static final String TAG = "Memory014Player";

    public Memory014Player(QuestionChoiceCircleWorld world) {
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
