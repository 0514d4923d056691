/*
 * List counterparts of ArrayUtil: ranges, random samples and reorderings, all drawing from
 * ArrayUtil's generator. Sampling shuffles a copy and returns a new list. derange and
 * shuffleDistinct instead rewrite the given list in place from a copied source and a permutation
 * of positions, reshuffled until it meets their rule.
 */
package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * List helpers: int ranges, random samples, reordering. Random draws come from ArrayUtil's
 * shared generator, so ArrayUtil.setSeed also fixes these.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * The ints from from to to - 1, for example range(0, 3) gives [0, 1, 2].
     */
    public static List<Integer> range(int from, int to) {
        return range(from, to, false);
    }

    /**
     * The ints from from to to, to itself included only when inclusive is true.
     */
    public static List<Integer> range(int from, int to, boolean inclusive) {
        // range(2, 5, true) gives [2, 3, 4, 5]; when end is below from, the list is empty.
        int end = inclusive ? to : to - 1;
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= end; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * The same ints as range(from, to, inclusive), in random order.
     */
    public static List<Integer> randomRange(int from, int to, boolean inclusive) {
        List<Integer> list = range(from, to, inclusive);
        ArrayUtil.shuffle(list);
        return list;
    }

    /**
     * The two values as a new list.
     */
    public static List<Integer> pairOf(int first, int second) {
        // Copied into an ArrayList so the result can grow, unlike the fixed-size list
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(first, second));
    }

    /**
     * count elements from distinct positions of the list, in random order, as a new list. The
     * source list is left unchanged; a count above its size throws.
     */
    public static <T> List<T> sample(List<T> list, int count) {
        // The shuffle runs on a copy and the subList is copied too, so the result shares nothing
        // with the source list.
        List<T> copy = new ArrayList<>(list);
        ArrayUtil.shuffle(copy);
        return new ArrayList<>(copy.subList(0, count));
    }

    /**
     * count elements from distinct positions of the list, leaving out every element equal to
     * one in excluded, in random order.
     */
    public static <T> List<T> sample(List<T> list, int count, List<? extends T> excluded) {
        List<T> candidates = new ArrayList<>(list);
        // removeAll drops every element equal to any excluded one, duplicates included; count must
        // still fit what is left.
        candidates.removeAll(excluded);
        return sample(candidates, count);
    }

    /**
     * The included elements first, in their order, followed by count - included.size() other
     * elements of the list drawn at random, so the result holds count elements.
     */
    public static <T> List<T> sampleIncluding(List<T> list, int count, List<? extends T> included) {
        List<T> result = new ArrayList<>(included);
        // included is passed as the exclusions, so no included element is drawn twice; count 4
        // with two included draws two more. count must be at least included.size().
        result.addAll(sample(list, count - included.size(), included));
        return result;
    }

    /**
     * The first count elements, as a new list.
     */
    public static <T> List<T> take(List<T> list, int count) {
        // subList throws when count exceeds the size.
        return new ArrayList<>(list.subList(0, count));
    }

    /**
     * A new list of the list's elements in the given order: element i is list.get(order.get(i)).
     * Indexes past the end of the list are skipped, so a permutation of 0..5 reorders a list of
     * four (callers shuffle a fixed range longer than the list).
     */
    public static <T> List<T> reorder(List<T> list, List<Integer> order) {
        List<T> result = new ArrayList<>(order.size());
        for (Integer index : order) {
            // Trace: list [a, b, c, d] with order [5, 2, 0, 4, 3, 1] skips 5 and 4 and gives [c,
            // a, d, b].
            if (index < list.size()) {
                result.add(list.get(index));
            }
        }
        return result;
    }

    /**
     * Shuffles the list in place so that no position keeps the element it held before. Lists
     * shorter than two are left as they are.
     */
    public static void derange(List<?> list) {
        int size = list.size();
        if (size < 2) {
            return;
        }
        // The source copy is needed because the loop overwrites entries that later positions still
        // read.
        List<Object> source = new ArrayList<>(list);
        int[] positions = derangedPositions(size);
        // Unchecked cast so that set accepts Object; every value written came from this same list.
        @SuppressWarnings("unchecked")
        List<Object> target = (List<Object>) list;
        for (int i = 0; i < size; i++) {
            // Only positions are sure to move: equal elements at different positions can still
            // leave an equal value in a slot.
            target.set(i, source.get(positions[i]));
        }
    }

    /**
     * Shuffles the list in place into an order different from the one it had, position by
     * position: at least one position gets an element from another position. Lists shorter than
     * two are left as they are.
     */
    public static void shuffleDistinct(List<?> list) {
        int size = list.size();
        if (size < 2) {
            return;
        }
        Random random = ArrayUtil.generator();
        List<Integer> positions = range(0, size);
        do {
            Collections.shuffle(positions, random);
        } while (positions.equals(range(0, size)));
        List<Object> source = new ArrayList<>(list);
        @SuppressWarnings("unchecked")
        List<Object> target = (List<Object>) list;
        for (int i = 0; i < size; i++) {
            target.set(i, source.get(positions.get(i)));
        }
    }

    /**
     * Reshuffles the identity order until no index maps to itself; for size 2, the only result is
     * [1, 0].
     */
    private static int[] derangedPositions(int size) {
        Random random = ArrayUtil.generator();
        List<Integer> positions = range(0, size);
        boolean fixedPoint;
        do {
            Collections.shuffle(positions, random);
            fixedPoint = false;
            for (int i = 0; i < size; i++) {
                // An Integer compared with an int is unboxed, so this compares values, not
                // references.
                if (positions.get(i) == i) {
                    fixedPoint = true;
                    break;
                }
            }
        } while (fixedPoint);
        return ArrayUtil.toIntArray(positions);
    }

    public static void swap(List<?> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /**
     * The lists joined in the order given, as a new list.
     */
    @SafeVarargs
    public static <T> List<T> concat(List<? extends T>... lists) {
        List<T> result = new ArrayList<>();
        for (List<? extends T> list : lists) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * The elements of first that second also contains, in first's order.
     */
    public static <T> List<T> intersect(List<T> first, List<? extends T> second) {
        List<T> result = new ArrayList<>(first);
        // retainAll keeps every copy in first of a value found in second, so [a, a, b] with [a]
        // gives [a, a].
        result.retainAll(second);
        return result;
    }
}
