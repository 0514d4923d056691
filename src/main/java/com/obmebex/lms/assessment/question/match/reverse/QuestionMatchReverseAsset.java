/*
 * Asset holder for the reverse match question, passing the game straight to the shared question
 * base.
 */
package com.obmebex.lms.assessment.question.match.reverse;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionMatchReverseAsset extends QuestionBaseAsset {

    public QuestionMatchReverseAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
