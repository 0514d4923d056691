/*
 * Static helpers that combine conditions into lambdas. Combining evaluates nothing; the parts are
 * only evaluated when value() is called on the result.
 */
package com.obmebex.gdx.condition;

/**
 * 条件的组合；组合出来的条件每次求值时重新计算各部分
 */
public final class Conditions {

    public static final Condition TRUE = () -> true;

    public static final Condition FALSE = () -> false;

    private Conditions() {
    }

    /**
     * null 当作不成立
     */
    public static boolean isTrue(Condition condition) {
        return condition != null && condition.value();
    }

    public static boolean isFalse(Condition condition) {
        return !isTrue(condition);
    }

    public static Condition and(final Condition a, final Condition b) {
        // Short-circuits: when a is false, b is not evaluated. A null on either side counts as
        // false.
        return () -> isTrue(a) && isTrue(b);
    }

    public static Condition or(final Condition a, final Condition b) {
        return () -> isTrue(a) || isTrue(b);
    }

    public static Condition negate(final Condition condition) {
        // negate(null) is always true.
        return () -> !isTrue(condition);
    }
}
