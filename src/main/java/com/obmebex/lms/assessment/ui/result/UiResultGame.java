/*
 * Provides the result-screen game through a lazily created instance. getType ties it to the result
 * AssetInfo.
 */
package com.obmebex.lms.assessment.ui.result;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiResultGame extends BaseAssessmentGame<UiResultWorld, UiResultAsset> {
	private static WeakReference<UiResultGame> instanceRef;

	public static UiResultGame getInstance() {
		// The instance is held only through a weak reference, so it can be garbage-collected; the
		// next call then builds a new one.
		UiResultGame instance = (instanceRef == null) ? null : instanceRef.get();
		if (instance == null) {
			instance = new UiResultGame();
			instanceRef = new WeakReference<>(instance);
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
