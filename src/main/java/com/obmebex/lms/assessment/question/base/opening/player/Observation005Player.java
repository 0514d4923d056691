/*
 * Listening opening for a pick-one question with no extra steps: finishing listening does nothing,
 * and the voice is set to repeat.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

/**
 * 听音频，判断这个音频和哪个图片一样
 */
public class Observation005Player extends ListeningPlayer<QuestionPickOneWorld> {

    public static final String TAG = "Observation005Player";

    public Observation005Player(QuestionPickOneWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void finishingListening() {
        // do nothing
    }

    @Override
    public boolean repeatListeningVoice() {
        // Returning true asks the base player to repeat the listening voice.
        return true;
    }
}
