/*
 * Single shared predicate, the opposite of EmptySlotPredicate: true when the entity's "TARGET"
 * property is set; SlotHandler uses it to see that every target is filled.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.gdx.entity.Entity;

import app.function.Predicate;

public final class OccupiedSlotPredicate implements Predicate {

    public static final OccupiedSlotPredicate OCCUPIED = new OccupiedSlotPredicate();

    private OccupiedSlotPredicate() {}

    @Override
    public boolean test(Object o) {
        return ((Entity) o).getProperty("TARGET") != null;
    }

}
