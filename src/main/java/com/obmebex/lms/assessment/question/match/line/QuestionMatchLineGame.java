/*
 * Entry game for the match-line question, held as a weakly referenced singleton. getInstance
 * returns the live instance, or creates and records a new one if none was made yet or the old one
 * has been collected. getType reports the same type key as AssetInfo.
 */
package com.obmebex.lms.assessment.question.match.line;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionMatchLineGame extends QuestionBaseGame<QuestionMatchLineWorld, QuestionMatchLineAsset> {

	private static WeakReference<QuestionMatchLineGame> instance;

	public static QuestionMatchLineGame getInstance() {
		QuestionMatchLineGame game = instance == null ? null : instance.get();
		return game == null ? newInstance() : game;
	}

	public static QuestionMatchLineGame newInstance() {
		QuestionMatchLineGame game = new QuestionMatchLineGame();
		instance = new WeakReference<QuestionMatchLineGame>(game);

		return game;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
