/*
 * Two stateless comparators order entities by their center points: one compares center y first and
 * breaks ties on center x, the other does the reverse. Both use Float.compare, so NaN sorts after
 * every number and -0.0 before 0.0, which gives sorting a consistent total order.
 */
package com.obmebex.gdx.entity.comparator;

import com.obmebex.gdx.entity.Entity;

import java.util.Comparator;

/**
 * 按位置排列实体的比较器
 */
public final class EntityComparators {

    /**
     * 阅读顺序：先按中心的 y 自上而下，y 相同再按中心的 x 自左而右
     */
    public static final Comparator<Entity> PRIMARY_ORDER = new Comparator<Entity>() {
        @Override
        public int compare(Entity lhs, Entity rhs) {
            int byY = Float.compare(lhs.getCenterY(), rhs.getCenterY());
            return byY != 0 ? byY : Float.compare(lhs.getCenterX(), rhs.getCenterX());
        }
    };

    /**
     * 按列：先按中心的 x 自左而右，x 相同再按中心的 y 自上而下
     */
    public static final Comparator<Entity> SECONDARY_ORDER = new Comparator<Entity>() {
        @Override
        public int compare(Entity lhs, Entity rhs) {
            int byX = Float.compare(lhs.getCenterX(), rhs.getCenterX());
            return byX != 0 ? byX : Float.compare(lhs.getCenterY(), rhs.getCenterY());
        }
    };

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private EntityComparators() {
    }
}
