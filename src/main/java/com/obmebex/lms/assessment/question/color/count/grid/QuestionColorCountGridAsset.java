package com.obmebex.lms.assessment.question.color.count.grid;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

import java.util.List;

/**
 * 素材
 */
public class QuestionColorCountGridAsset extends QuestionBaseAsset {

    /**
     * Adds nothing to the base asset. It exists so the game and world generics have a concrete
     * type.
     */
    public QuestionColorCountGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The kind's own atlas, loaded with the asset list: the entries of the list without a path
     * (the panel, the counter and the fence) find their images in it by name.
     */
    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }

}
