/*
 * Adapts FocusNavigationScene.isFocusable to the Predicate interface, so findNextFocusable can
 * drop hidden or non-qualifying entities from an EntityList.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class FocusablePredicate implements Predicate {

	private final FocusNavigationScene scene;
	
	public FocusablePredicate(FocusNavigationScene scene) {
		this.scene = scene;
	}

	@Override
	public final boolean test(Object entity) {
		return scene.isFocusable((Entity) entity);
	}
}
