/*
 * Sets up the listening opening for a drag-match question: init makes the whole layout fully
 * opaque after the base setup, prepareListening calls world.onOpeningEnd() unless the launch type
 * is TV, and repeatListeningVoice always answers true.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchWorld;

public class Pinyinplus020Player extends ListeningPlayer<QuestionDragMatchWorld> {

    public static final String TAG = "Pinyinplus020Player";

    public Pinyinplus020Player(QuestionDragMatchWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        // A single alpha on the layout is set here instead of a per-entity loop, and it comes
        // after super.init() so it is the final value.
        world.layout.setAlpha(1f);

    }

    @Override
    public void prepareListening() {
        // Under a TV launch this method does nothing, so the opening is not ended from here.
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
