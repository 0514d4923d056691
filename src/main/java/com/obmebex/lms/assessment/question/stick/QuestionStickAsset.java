/*
 * Asset holder for the question.stick type, passing the game straight to the base question asset
 * constructor.
 */
package com.obmebex.lms.assessment.question.stick;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionStickAsset extends QuestionBaseAsset {
    public QuestionStickAsset(JadeGame<?,?> game) {
        super(game);
    }

}
