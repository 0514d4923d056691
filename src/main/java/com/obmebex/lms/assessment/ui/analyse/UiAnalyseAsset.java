package com.obmebex.lms.assessment.ui.analyse;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiAnalyseAsset extends BaseAssessmentAsset {

    /**
     * Loads the resources described by AssetInfo.TYPE for the given game.
     */
    public UiAnalyseAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
