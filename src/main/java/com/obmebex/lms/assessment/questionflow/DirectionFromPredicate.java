/*
 * Filters entities by which side of a fixed origin entity their centre lies on, along one axis
 * chosen by a direction code. FocusNavigationScene uses it to pick scope candidates with no
 * perpendicular tolerance.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class DirectionFromPredicate implements Predicate {

	private final int direction;
	private final Entity origin;
	
	public DirectionFromPredicate(int direction, Entity origin) {
		this.direction = direction;
		this.origin = origin;
	}

	@Override
	public final boolean test(Object entity) {
		Entity target = (Entity) entity;
        // Comparisons are strict, so a target whose centre equals the origin's on the tested axis
        // fails. Any unlisted direction code rejects everything.
        switch (direction) {
            /** 向左 */
            case 101:
                return target.getCenterX() < origin.getCenterX();
            /** 向上 */
            case 103:
                return target.getCenterY() < origin.getCenterY();
            /** 向右 */
            case 102:
                return target.getCenterX() > origin.getCenterX();
            /** 向下 */
            case 104:
                return target.getCenterY() > origin.getCenterY();
            default:
                return false;
        }
	}
}
