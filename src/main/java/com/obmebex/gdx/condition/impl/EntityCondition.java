/*
 * Evaluates one fixed check against an entity on each value() call: a value match, enabled,
 * disabled, visible or hidden, chosen by the type given at construction.
 */
package com.obmebex.gdx.condition.impl;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;

public class EntityCondition implements Condition {
    /**
     * value() compares type with ==, so only one code takes effect at a time; a combined value
     * such as 3 falls through to false.
     */
    public static final int TYPE_VALUE = 1;
    public static final int TYPE_ENABLED = 2;
    public static final int TYPE_DISABLED = 4;
    public static final int TYPE_VISIBLE = 8;
    public static final int TYPE_HIDDEN = 16;

    private Entity entity;
    private int type;
    private Object value;

    /** 固定状态 */
    public EntityCondition(Entity entity, int type) {
        this.entity = entity;
        this.type = type;
    }

    /** 固定状态和数值 */
    public EntityCondition(Entity entity, int type, Object value) {
        this.entity = entity;
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean value() {
        if (type == TYPE_VALUE) {
            // value must be an Integer for this type; any other type throws ClassCastException.
            return entity.getValue() == (Integer) value;
        } else if (type == TYPE_ENABLED) {
            return entity.isEnabled();
        } else if (type == TYPE_DISABLED) {
            return !entity.isEnabled();
        } else if (type == TYPE_VISIBLE) {
            return entity.isVisible();
        } else if (type == TYPE_HIDDEN) {
            return !entity.isVisible();
        }
        // Unknown type codes, including 0, make the condition false.
        return false;
    }
}
