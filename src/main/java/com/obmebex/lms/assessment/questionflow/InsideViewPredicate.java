/*
 * Adapts FocusNavigationScene.isInsideView to Predicate, keeping entities whose centre lies in the
 * scroll view's visible area when focus falls back from the scroll view.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class InsideViewPredicate implements Predicate {

	private final FocusNavigationScene scene;
	
	public InsideViewPredicate(FocusNavigationScene scene) {
		this.scene = scene;
	}

	@Override
	public final boolean test(Object entity) {
		return scene.isInsideView((Entity) entity);
	}
}
