/*
 * Sets up the listening opening for a choice-circle question: init makes only the choice panel
 * fully opaque, prepareListening calls world.onOpeningEnd() unless the launch type is TV, and
 * repeatListeningVoice always answers true.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

public class Pinyin013Player extends ListeningPlayer<QuestionChoiceCircleWorld> {
    public static final String TAG = "Pinyin013Player";

    public Pinyin013Player(QuestionChoiceCircleWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();

        // Only the panel's alpha is set here, not each option entity's alpha, and it is set after
        // super.init() so it overrides the base setup.
        world.layout.getChoicePanel().setAlpha(1f);
    }

    @Override
    public boolean repeatListeningVoice() {
        return true;
    }

    @Override
    public void prepareListening() {
        if (GameConfig.launchType != LaunchType.TV) {
            world.onOpeningEnd();
        }
    }

    @Override
    public void finishingListening() {

    }
}
