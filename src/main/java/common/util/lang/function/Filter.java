package common.util.lang.function;

/**
 * Decides whether a value is kept.
 */
public interface Filter<T> {

    boolean accept(T value);
}
