/*
 * Keeps entities whose centre point lies inside a given rectangle; FocusNavigationScene uses it at
 * start-up to pick the first entity visible in the scroll view.
 */
package com.obmebex.lms.assessment.questionflow;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class RectPredicate implements Predicate {

	private final Rectangle rect;
	
	public RectPredicate(Rectangle rect) {
		this.rect = rect;
	}

	@Override
	public final boolean test(Object entity) {
		return rect.contains(((Entity) entity).getCenterPosition());
	}
}
