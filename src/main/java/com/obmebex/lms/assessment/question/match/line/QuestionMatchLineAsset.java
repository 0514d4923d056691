/*
 * Asset holder for the match-line question, adding nothing to the base question asset except
 * passing the game through.
 */
package com.obmebex.lms.assessment.question.match.line;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionMatchLineAsset extends QuestionBaseAsset {

	public QuestionMatchLineAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
