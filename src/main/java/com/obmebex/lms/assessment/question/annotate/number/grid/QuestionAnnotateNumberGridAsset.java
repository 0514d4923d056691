package com.obmebex.lms.assessment.question.annotate.number.grid;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

import java.util.List;

/**
 * Uses only the shared base assets; the grid positions come from AssetInfo under its TYPE.
 */
public class QuestionAnnotateNumberGridAsset extends QuestionBaseAsset {
    
    public QuestionAnnotateNumberGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The kind's own atlas, loaded with the asset list: the entries of the list without a path
     * (the frame) find their images in it by name.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }
}
