/*
 * Adds combinators that return this interface's own type, built by Predicates.
 */
package app.function;

import engine.shared.core.function.Predicates;

/**
 * A yes/no test on one value, with and, or and negate to combine tests. It is a
 * java.util.function.Predicate, so it can be passed wherever one is expected.
 */
public interface Predicate<T> extends java.util.function.Predicate<T> {

    default Predicate<T> and(Predicate<? super T> other) {
        // Returning app.function.Predicate keeps chains such as a.and(b).or(c) in this type;
        // negate overrides the java.util.function version with this narrower return type.
        return Predicates.and(this, other);
    }

    @Override
    default Predicate<T> negate() {
        return Predicates.negate(this);
    }

    default Predicate<T> or(Predicate<? super T> other) {
        return Predicates.or(this, other);
    }
}
