/*
 * Functional interface for a boolean that is evaluated on demand; the default methods delegate to
 * Conditions, which counts a null condition as false.
 */
package com.obmebex.gdx.condition;

/**
 * 随时可以求值的条件
 */
public interface Condition {

    boolean value();

    default boolean isTrue() {
        return Conditions.isTrue(this);
    }

    default boolean isFalse() {
        return Conditions.isFalse(this);
    }

    default Condition and(Condition other) {
        return Conditions.and(this, other);
    }

    default Condition or(Condition other) {
        return Conditions.or(this, other);
    }

    default Condition negate() {
        return Conditions.negate(this);
    }
}
