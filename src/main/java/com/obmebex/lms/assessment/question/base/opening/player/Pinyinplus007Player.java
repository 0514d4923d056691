/*
 * Sets up the listening opening for a drag-match question: after the base setup, init makes every
 * entity the world reports fully opaque. repeatListeningVoice always answers true, and
 * prepareListening is inherited unchanged.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

public class Pinyinplus007Player extends ListeningPlayer<QuestionDragMatchWorld> {
    public static final String TAG = "Pinyinplus007Player";

    public Pinyinplus007Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        // Applied after super.init(), so full opacity is the final state for every listed entity;
        // an empty list changes nothing.
        for (Entity optionEntity : world.getAllEntities()) {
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
