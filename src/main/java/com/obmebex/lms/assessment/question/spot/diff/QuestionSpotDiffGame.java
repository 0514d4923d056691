/*
 * Game for the question.spot.diff type, sharing one instance through a weakly held static
 * reference that newInstance replaces and getInstance reads.
 */
package com.obmebex.lms.assessment.question.spot.diff;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionSpotDiffGame extends QuestionBaseGame<QuestionSpotDiffWorld, QuestionSpotDiffAsset> {

	private static WeakReference<QuestionSpotDiffGame> instanceRef;

	/**
	 * Returns the instance last made by newInstance while something else still holds it; before
	 * any call, or once it has been collected, it makes and registers a new one.
	 */
	public static QuestionSpotDiffGame getInstance() {
		QuestionSpotDiffGame game = instanceRef == null ? null : instanceRef.get();
		return game == null ? newInstance() : game;
	}

	/**
	 * Replaces the registered instance every time, so later getInstance calls return this one.
	 */
	public static QuestionSpotDiffGame newInstance() {
		QuestionSpotDiffGame game = new QuestionSpotDiffGame();
		instanceRef = new WeakReference<QuestionSpotDiffGame>(game);
		return game;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
