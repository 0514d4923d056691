/*
 * Asset holder for the jigsaw question that adds nothing of its own and hands the game straight to
 * QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.drag.jigsaw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionDragJigsawAsset extends QuestionBaseAsset {

    public QuestionDragJigsawAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
