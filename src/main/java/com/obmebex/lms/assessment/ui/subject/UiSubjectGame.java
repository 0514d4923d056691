/*
 * Provides the subject-screen game through a lazily created instance. getType links it to the
 * subject AssetInfo.
 */
package com.obmebex.lms.assessment.ui.subject;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiSubjectGame extends BaseAssessmentGame<UiSubjectWorld, UiSubjectAsset> {
	private static WeakReference<UiSubjectGame> instanceRef;

	public static UiSubjectGame getInstance() {
		// The instance is held weakly, so a new game is built if the old one has been collected.
		UiSubjectGame instance = (instanceRef == null) ? null : instanceRef.get();
		if (instance == null) {
			instance = new UiSubjectGame();
			instanceRef = new WeakReference<>(instance);
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
