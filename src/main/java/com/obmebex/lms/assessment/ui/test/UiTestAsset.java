/*
 * Asset holder for the test screen; it passes its game to BaseAssessmentAsset and adds nothing
 * else.
 */
package com.obmebex.lms.assessment.ui.test;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiTestAsset extends BaseAssessmentAsset {

    public UiTestAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
