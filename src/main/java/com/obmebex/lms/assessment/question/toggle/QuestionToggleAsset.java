/*
 * Asset holder for the toggle question, adding nothing to the shared question asset base.
 */
package com.obmebex.lms.assessment.question.toggle;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

public class QuestionToggleAsset extends QuestionBaseAsset {

	public QuestionToggleAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
