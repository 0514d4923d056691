package com.obmebex.lms.assessment.ui.exam.home;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import java.util.List;

public class UiExamHomeAsset extends BaseAssessmentAsset {

    /**
     * Only forwards the game to the base asset class.
     */
    public UiExamHomeAsset(JadeGame<?, ?> game) {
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
