/*
 * Sets up the listening opening for a pick-one question: init makes the entity for each question
 * area fully opaque, then the content panel as well. prepareListening is left empty, so the
 * opening is not ended here.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

public class Zhgroup013Player extends ListeningPlayer<QuestionPickOneWorld> {
    public static final String TAG = "Zhgroup013Player";

    public Zhgroup013Player(QuestionPickOneWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Each area key is looked up by name with findEntity, and the entity found is made opaque.
        for (String key : world.question.getAreas()) {
            world.findEntity(key).setAlpha(1f);
        }

        world.layout.getContentPanel().setAlpha(1f);

    }

    @Override
    public boolean repeatListeningVoice() {
        return true;
    }

    @Override
    public void prepareListening() {

    }

    @Override
    public void finishingListening() {

    }
}
