/*
 * Asset holder for the circle choice question; it adds nothing and passes the game on to its base.
 */
package com.obmebex.lms.assessment.question.choice.circle;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionChoiceCircleAsset extends QuestionBaseAsset {

    public QuestionChoiceCircleAsset (JadeGame<?, ?> game) {
        super(game);
    }

}
