/*
 * Asset holder for the block choice question; it adds nothing and passes the game on to its base.
 */
package com.obmebex.lms.assessment.question.choice.block;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionChoiceBlockAsset extends QuestionBaseAsset {

    public QuestionChoiceBlockAsset (JadeGame<?, ?> game) {
        super(game);
    }

}
