/*
 * Sets up the listening opening for a pick-one question: after the base setup, init makes the
 * entity for each area key in the question fully opaque. repeatListeningVoice always answers true.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

public class Word015Player extends ListeningPlayer<QuestionPickOneWorld> {
    public static final String TAG = "Pinyin005Player";

    public Word015Player(QuestionPickOneWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Each area key is looked up by name with findEntity, and the entity found is made opaque.
        for (String key : world.question.getAreas()) {
            world.findEntity(key).setAlpha(1f);
        }
    }

    @Override
    public boolean repeatListeningVoice() {
        return true;
    }

    /**
     * Left empty, so the opening is not ended from here under any launch type.
     */
    @Override
    public void prepareListening() {

    }

    @Override
    public void finishingListening() {

    }
}
