/*
 * Shared stateless filter that accepts targets whose TARGET property is null, meaning they are
 * still free; ClassifyDropManager drops the focused pair onto the first of these.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.gdx.entity.Entity;

import common.util.lang.function.Filter;

/**
 * 过滤出未绑定的目标
 */
public final class UnboundEntityPredicate implements Filter {

    public static final UnboundEntityPredicate INSTANCE = new UnboundEntityPredicate();

    private UnboundEntityPredicate() {
    }

    @Override
    public final boolean accept(Object value) {
        return ((Entity) value).getProperty("TARGET") == null;
    }
}
