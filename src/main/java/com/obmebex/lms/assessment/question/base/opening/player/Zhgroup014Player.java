/*
 * Sets up the listening opening for a pick-many question: after the base setup, init makes every
 * entity from world.getEntities() fully opaque. repeatListeningVoice always answers true.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.assessment.question.pick.many.QuestionPickManyWorld;

public class Zhgroup014Player extends ListeningPlayer<QuestionPickManyWorld> {
    public static final String TAG = "Pinyin005Player";

    public Zhgroup014Player(QuestionPickManyWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Runs after super.init(), so full opacity is the final state for each listed entity; an
        // empty list changes nothing.
        for (Entity optionEntity : world.getEntities()) {
            optionEntity.setAlpha(1f);
        }
    }

    @Override
    public boolean repeatListeningVoice() {
        return true;
    }

    @Override
    public void finishingListening() {

    }
}
