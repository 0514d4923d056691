package com.obmebex.lms.assessment.ui.ability;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

/**
 * 发展指数界面资源
 */
public class UiAbilityAsset extends BaseAssessmentAsset {

    /**
     * Loads the resources described by AssetInfo.TYPE for the given game.
     */
    public UiAbilityAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
