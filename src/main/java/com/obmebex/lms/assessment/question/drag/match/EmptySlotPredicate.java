/*
 * Single shared predicate, true for an entity whose "TARGET" property is null, meaning no piece
 * has been placed in that slot; it casts its argument to Entity.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class EmptySlotPredicate implements Predicate {

    public static final EmptySlotPredicate EMPTY = new EmptySlotPredicate();

    private EmptySlotPredicate() {}

    @Override
    public boolean test(Object o) {
        return ((Entity) o).getProperty("TARGET") == null;
    }

}
