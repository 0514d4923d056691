package com.obmebex.lms.assessment.ui.ability;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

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

    /**
     * The entries have no path of their own: their regions are found by name in static.txt.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }

}
