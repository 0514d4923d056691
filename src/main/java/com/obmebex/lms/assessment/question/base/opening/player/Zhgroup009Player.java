/*
 * Sets up the listening opening for a choice-circle question: init makes every entity the world
 * reports fully opaque after the base setup, prepareListening calls world.onOpeningEnd() at once
 * except under a TV launch, and repeatListeningVoice always answers true.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Zhgroup009Player extends ListeningPlayer<QuestionChoiceCircleWorld> {
    public static final String TAG = "Zhgroup009Player";

    public Zhgroup009Player(QuestionChoiceCircleWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Runs after super.init(), so these alpha values win over anything the base setup set; an
        // empty entity list leaves everything as it was.
        for (Entity optionEntity : world.getAllEntities()) {
            optionEntity.setAlpha(1f);
        }
    }

    @Override
    public void prepareListening() {
        if (GameConfig.launchType != LaunchType.TV) {
            world.onOpeningEnd();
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
