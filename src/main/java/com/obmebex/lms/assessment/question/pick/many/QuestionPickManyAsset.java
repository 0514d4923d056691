/*
 * Asset manager for the pick-many question; it adds nothing of its own and passes the game
 * straight to QuestionBaseAsset.
 */
package com.obmebex.lms.assessment.question.pick.many;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;

/**
 * 资源管理器
 */
public class QuestionPickManyAsset extends QuestionBaseAsset {

	public QuestionPickManyAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
