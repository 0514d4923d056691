/*
 * Game entry for the drag-and-place question: reports the type key and keeps one shared instance,
 * held only weakly so it can be collected.
 */
package com.obmebex.lms.assessment.question.drag.place;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

/**
 * 拖动A到B，回答题目
 *
 */
public class QuestionDragPlaceGame extends QuestionBaseGame<QuestionDragPlaceWorld, QuestionDragPlaceAsset> {

	private static WeakReference<QuestionDragPlaceGame> instanceRef;

	/**
	 * Returns the live instance if the weak reference still holds one; otherwise, on first use or
	 * after collection, creates and registers a new one.
	 */
	public static QuestionDragPlaceGame getInstance() {
		QuestionDragPlaceGame instance = instanceRef == null ? null : instanceRef.get();
		return instance == null ? newInstance() : instance;
	}

	public static QuestionDragPlaceGame newInstance() {
		QuestionDragPlaceGame instance = new QuestionDragPlaceGame();
		instanceRef = new WeakReference<>(instance);
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
