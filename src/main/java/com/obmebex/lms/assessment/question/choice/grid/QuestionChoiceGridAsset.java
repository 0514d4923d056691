/*
 * Asset holder for the 2×2 choice question; it only passes the game on to the base asset class.
 */
package com.obmebex.lms.assessment.question.choice.grid;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * 素材
 */
public class QuestionChoiceGridAsset extends QuestionBaseAsset {

    public QuestionChoiceGridAsset (JadeGame<?, ?> game) {
        super(game);
    }
}
