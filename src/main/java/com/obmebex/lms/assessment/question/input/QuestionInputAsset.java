package com.obmebex.lms.assessment.question.input;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * Asset holder for the input question; all loading is inherited.
 */
public class QuestionInputAsset extends QuestionBaseAsset {

	public QuestionInputAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
