/*
 * Builds new predicates out of existing ones without changing them. Each returned lambda keeps
 * references to its inputs and tests them afresh on every call.
 */
package engine.shared.core.function;

import app.function.Predicate;

/**
 * Combined predicates. and and or test the second predicate only when the first leaves the
 * answer open.
 */
public final class Predicates {

    private Predicates() {
    }

    /**
     * second can take a supertype of T, so a predicate on Object can be combined with one on
     * String.
     */
    public static <T> Predicate<T> and(Predicate<T> first, Predicate<? super T> second) {
        return value -> first.test(value) && second.test(value);
    }

    public static <T> Predicate<T> or(Predicate<T> first, Predicate<? super T> second) {
        return value -> first.test(value) || second.test(value);
    }

    public static <T> Predicate<T> negate(Predicate<T> predicate) {
        return value -> !predicate.test(value);
    }
}
