/*
 * Asset holder for pick-one questions that adds nothing to the base asset except the game it is
 * bound to.
 */
package com.obmebex.lms.assessment.question.pick.one;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionPickOneAsset extends QuestionBaseAsset {

    public QuestionPickOneAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
