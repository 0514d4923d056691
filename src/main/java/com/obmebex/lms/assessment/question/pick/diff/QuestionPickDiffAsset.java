/*
 * Asset manager for the pick-diff question; it adds nothing of its own and passes the game
 * straight to QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.pick.diff;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * 资源管理器
 */
public class QuestionPickDiffAsset extends QuestionBaseAsset {

	public QuestionPickDiffAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
