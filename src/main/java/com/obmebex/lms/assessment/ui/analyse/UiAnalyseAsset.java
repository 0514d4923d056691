package com.obmebex.lms.assessment.ui.analyse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

public class UiAnalyseAsset extends BaseAssessmentAsset {

    /**
     * Loads the resources described by AssetInfo.TYPE for the given game.
     */
    public UiAnalyseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Frame index of the region name in the atlas (e.g. home.txt, "home", 1 for the normal and 2
     * for the pressed image of the home button).
     */
    public TextureRegion loadFrame(String atlasPath, String name, int index) {
        return getAtlas(atlasPath).findRegion(name, index);
    }

}
