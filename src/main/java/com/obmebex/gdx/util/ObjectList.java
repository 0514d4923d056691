/*
 * An ArrayList with two extra ways in: a constructor that takes a Java array's elements through
 * Arrays.asList, and map, which builds a new ObjectList by applying a function to each element in
 * iteration order.
 */
package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;

/**
 * An ArrayList that can be built from an array and mapped into a new list.
 */
public class ObjectList<T> extends ArrayList<T> {

    public ObjectList() {
    }

    public ObjectList(Collection<? extends T> items) {
        super(items);
    }

    public ObjectList(T[] items) {
        super(Arrays.asList(items));
    }

    /**
     * A new list holding mapper's result for each element, in order.
     */
    public <R> ObjectList<R> map(Function<? super T, ? extends R> mapper) {
        ObjectList<R> result = new ObjectList<>();
        for (T item : this) {
            // The mapper's result is added even when it is null, so the result always has as many
            // elements as this list.
            result.add(mapper.apply(item));
        }
        return result;
    }
}
