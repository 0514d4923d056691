package com.obmebex.lms.assessment.question.sort.number.grid;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

import java.util.List;

/**
 * annotate number grid
 */
public class QuestionSortNumberGridAsset extends QuestionBaseAsset {

    public QuestionSortNumberGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The kind's own atlas, loaded with the asset list: the frame, an entry of the list without a
     * path, finds its image in it by name.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }

}
