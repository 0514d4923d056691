/*
 * Asset holder for the match question that adds nothing of its own and hands the game straight to
 * QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionDragMatchAsset extends QuestionBaseAsset {

    public QuestionDragMatchAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
