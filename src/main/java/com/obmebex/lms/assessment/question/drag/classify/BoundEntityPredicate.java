/*
 * Shared stateless filter that accepts targets whose TARGET property is set, meaning an entity has
 * been dropped onto them; UnboundEntityPredicate accepts the opposite set.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.gdx.entity.Entity;

import common.util.lang.function.Filter;

/**
 * 过滤出已绑定的目标
 */
public final class BoundEntityPredicate implements Filter {

    public static final BoundEntityPredicate INSTANCE = new BoundEntityPredicate();

    private BoundEntityPredicate() {
    }

    @Override
    public boolean accept(Object value) {
        return ((Entity) value).getProperty("TARGET") != null;
    }
}
