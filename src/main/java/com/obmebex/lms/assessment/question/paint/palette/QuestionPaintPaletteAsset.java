package com.obmebex.lms.assessment.question.paint.palette;

import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

import java.util.List;

/**
 * The palette world's asset type: the base assets and the palette's own atlas, where the entries
 * of its asset list without a path (the palette, its colours and the selection mark) find their
 * images by name.
 */
public class QuestionPaintPaletteAsset extends QuestionBaseAsset {

    public QuestionPaintPaletteAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeTextInfo> getTextInfoList() {
        List<JadeTextInfo> data = super.getTextInfoList();
        data.addAll(JadeAssetFiles.parse("static.txt"));
        return data;
    }
}
