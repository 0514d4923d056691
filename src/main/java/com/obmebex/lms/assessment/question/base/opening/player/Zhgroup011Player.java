/*
 * Sets up the listening opening for a choice-circle question whose behaviour splits on launch
 * type. On a TV launch, init enables every entity under the choice panel, and prepareListening
 * does nothing. On any other launch, prepareListening calls world.onOpeningEnd() at once. In both
 * cases the choice panel is made fully opaque.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

import app.gdx.base.function.EntityAction;
import app.entity.util.EntityCollector;

public class Zhgroup011Player extends ListeningPlayer<QuestionChoiceCircleWorld> {
    public static final String TAG = "Zhgroup011Player";

    public Zhgroup011Player(QuestionChoiceCircleWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Only the panel's alpha is set, and it is set after super.init() so it overrides the base
        // setup.
        world.layout.getChoicePanel().setAlpha(1f);

        if (GameConfig.launchType == LaunchType.TV) {
            // Collects every entity under the choice panel and calls enable on each one; this runs
            // only under a TV launch.
            EntityCollector.collectEntities(world.layout.getChoicePanel()).forEach((EntityAction<Entity>) Entity::enable);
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
