/*
 * Sets up the listening opening for a pick-one question. It keeps the base init and
 * prepareListening unchanged and only answers true from repeatListeningVoice.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

public class Ses039Player extends ListeningPlayer<QuestionPickOneWorld> {
    public static final String TAG = "Ses039Player";

    public Ses039Player(QuestionPickOneWorld world) {
        super(world);
    }

    @Override
    public void init() {
        // No alpha changes are made beyond what the base class does.
        super.init();
    }

    @Override
    public void finishingListening() {
    }

    @Override
    public boolean repeatListeningVoice() {
        return true;
    }
}
