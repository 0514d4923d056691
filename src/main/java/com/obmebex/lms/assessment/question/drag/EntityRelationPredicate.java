/*
 * Filter bound to one target entity that accepts a value when QuestionDragBaseWorld.matchesEntity
 * relates it to that target; every value must be an Entity.
 */
package com.obmebex.lms.assessment.question.drag;

import com.obmebex.gdx.entity.Entity;

import common.util.lang.function.Filter;

/**
 * 判断两个实体是否存在关联
 */
public final class EntityRelationPredicate implements Filter {

    private final Entity target;

    public EntityRelationPredicate(Entity target) {
        this.target = target;
    }

    @Override
    public final boolean accept(Object value) {
        // A value that is not an Entity fails this cast with ClassCastException.
        return QuestionDragBaseWorld.matchesEntity(target, (Entity) value);
    }
}
