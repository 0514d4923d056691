/*
 * Asset holder for the question.spot.diff type, passing the game straight to the base question
 * asset constructor.
 */
package com.obmebex.lms.assessment.question.spot.diff;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionSpotDiffAsset extends QuestionBaseAsset {
    public QuestionSpotDiffAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
