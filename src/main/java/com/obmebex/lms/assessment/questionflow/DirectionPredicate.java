/*
 * Adapts FocusNavigationScene.isCandidateInDirection to the Predicate interface so
 * findNextFocusable can filter an EntityList, keeping entities in the given direction from origin
 * within the scene's threshold.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class DirectionPredicate implements Predicate {

	private final int direction;
	private final Entity origin;
	private final FocusNavigationScene scene;
	
	public DirectionPredicate(FocusNavigationScene scene, int direction, Entity origin) {
		this.scene = scene;
		this.direction = direction;
		this.origin = origin;
	}

	@Override
	public final boolean test(Object entity) {
		return scene.isCandidateInDirection(direction, origin, (Entity) entity);
	}
}
