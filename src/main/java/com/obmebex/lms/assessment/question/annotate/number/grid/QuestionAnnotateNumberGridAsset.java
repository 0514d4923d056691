package com.obmebex.lms.assessment.question.annotate.number.grid;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * Uses only the shared base assets; the grid positions come from AssetInfo under its TYPE.
 */
public class QuestionAnnotateNumberGridAsset extends QuestionBaseAsset {
    
    public QuestionAnnotateNumberGridAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
