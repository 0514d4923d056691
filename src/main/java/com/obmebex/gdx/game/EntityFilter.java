/*
 * Singleton predicate that defers to GameManager.matchesEntity; and, or and negate combine it with
 * other predicates through Predicates.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;
import engine.shared.core.function.Predicates;

public final class EntityFilter implements Predicate {

	public static final EntityFilter INSTANCE = new EntityFilter();

	private EntityFilter() {

	}

	@Override
	public final boolean test(Object e) {
		// A non-Entity argument fails the cast with ClassCastException.
		return GameManager.matchesEntity((Entity) e);
	}

	@Override
	public Predicate and(Predicate u) {
		return Predicates.and(this, u);
	}

	@Override
	public Predicate negate() {
		return Predicates.negate(this);
	}

	@Override
	public Predicate or(Predicate u) {
		return Predicates.or(this, u);
	}

}
