package com.obmebex.lms.assessment.question.paint.palette;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * Adds nothing to the base asset class; the palette world uses it as its asset type.
 */
public class QuestionPaintPaletteAsset extends QuestionBaseAsset {

    public QuestionPaintPaletteAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
