/*
 * Filter bound to one target entity that accepts a pair when QuestionDragBaseWorld.matchesPair
 * relates it to that target; every value must be a DragPairEntity.
 */
package com.obmebex.lms.assessment.question.drag;

import com.obmebex.gdx.entity.Entity;

import common.util.lang.function.Filter;

/**
 * 判断两个素材对是否存在关联
 */
public final class PairRelationPredicate implements Filter {

    private final Entity target;

    public PairRelationPredicate(Entity target) {
        this.target = target;
    }

    @Override
    public final boolean accept(Object value) {
        // Any other value type fails this cast with ClassCastException.
        return QuestionDragBaseWorld.matchesPair(target, (DragPairEntity) value);
    }
}
