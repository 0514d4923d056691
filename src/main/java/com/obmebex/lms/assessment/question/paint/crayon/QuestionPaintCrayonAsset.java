/*
 * Asset holder for the crayon question; it only passes the game on to QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.paint.crayon;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionPaintCrayonAsset extends QuestionBaseAsset {

    public QuestionPaintCrayonAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
