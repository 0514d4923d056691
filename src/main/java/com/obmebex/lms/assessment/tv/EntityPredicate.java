/*
 * Adapts SlotFilterWorld.isSelectable to the Predicate interface, so entity lists can be filtered
 * by whether the world lets an entity be selected. and, or and negate combine it through
 * Predicates.
 */
package com.obmebex.lms.assessment.tv;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;
import engine.shared.core.function.Predicates;

public final class EntityPredicate implements Predicate {

    private final SlotFilterWorld world;

    public EntityPredicate(SlotFilterWorld world) {
        this.world = world;
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public final boolean test(Object o) {
        // Casts without checking, so passing anything but an Entity throws ClassCastException.
        return world.isSelectable((Entity) o);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }
}
