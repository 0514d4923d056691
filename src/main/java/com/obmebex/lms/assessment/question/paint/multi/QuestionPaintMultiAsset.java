/*
 * Asset holder for the multi-item paint question; it only passes the game on to QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.paint.multi;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionPaintMultiAsset extends QuestionBaseAsset {

    public QuestionPaintMultiAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
