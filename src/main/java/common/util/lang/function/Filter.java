/*
 * A Predicate whose one abstract method is accept. The default test forwards to it, so a lambda
 * written as a Filter also works as a Predicate.
 */
package common.util.lang.function;

import java.util.function.Predicate;

/**
 * Decides whether a value is kept; usable wherever a Predicate is taken (e.g. EntityList.filter).
 */
public interface Filter<T> extends Predicate<T> {

    boolean accept(T value);

    @Override
    default boolean test(T value) {
        return accept(value);
    }
}
