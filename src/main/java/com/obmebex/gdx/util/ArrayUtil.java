/*
 * Static helpers for random draws and array conversions over one shared Random. ListUtil reaches
 * the same instance through generator(), so one seed fixes the draws of both classes. The sampling
 * methods shuffle a copy, so the source array keeps its order, and the conversions always build
 * new arrays.
 */
package com.obmebex.gdx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random numbers, random picks, shuffles and array conversions. Every random helper of the
 * project (ListUtil too) draws from the one generator here, so setSeed makes a question's draws
 * repeatable.
 */
public final class ArrayUtil {

    /**
     * One generator per process, left unseeded until setSeed is called.
     */
    private static final Random random = new Random();

    private ArrayUtil() {
    }

    /**
     * Reseeds the shared generator; the same seed gives the same sequence of draws.
     */
    public static void setSeed(long seed) {
        random.setSeed(seed);
    }

    /**
     * Package-private so ListUtil shares this instance rather than creating its own.
     */
    static Random generator() {
        return random;
    }

    /**
     * A random int from 0 to bound - 1.
     */
    public static int randomInt(int bound) {
        // bound must be positive; Random.nextInt throws otherwise.
        return random.nextInt(bound);
    }

    /**
     * A random int from min to max - 1.
     */
    public static int randomInt(int min, int max) {
        return randomInt(min, max, false);
    }

    /**
     * A random int from min to max, max itself included only when inclusive is true.
     */
    public static int randomInt(int min, int max, boolean inclusive) {
        // The span is max - min, plus one when inclusive: randomInt(3, 5, true) draws nextInt(3)
        // for 3 to 5, while randomInt(3, 5) draws nextInt(2) for 3 or 4. The span must be
        // positive, so randomInt(4, 4) throws.
        return min + random.nextInt(max - min + (inclusive ? 1 : 0));
    }

    /**
     * A random float from 0 (inclusive) to max (exclusive).
     */
    public static float random(float max) {
        return random.nextFloat() * max;
    }

    /**
     * A random float from min (inclusive) to max (exclusive).
     */
    public static float random(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static <T> T randomElement(T[] array) {
        // An empty array makes nextInt(0) throw.
        return array[random.nextInt(array.length)];
    }

    public static <T> T randomElement(List<T> list) {
        // An empty list makes nextInt(0) throw.
        return list.get(random.nextInt(list.size()));
    }

    /**
     * Shuffles the list in place.
     */
    public static void shuffle(List<?> list) {
        Collections.shuffle(list, random);
    }

    /**
     * Shuffles the array in place and returns it.
     */
    public static int[] shuffle(int[] array) {
        // Fisher-Yates from the end: each position i swaps with a random j from 0 to i, so every
        // ordering is equally likely.
        for (int i = array.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
        return array;
    }

    /**
     * count values from distinct positions of the array, in random order; the array is left
     * unchanged.
     */
    public static int[] sample(int[] array, int count) {
        // Shuffles a clone so the caller's array keeps its order, then keeps the first count
        // values.
        int[] copy = shuffle(array.clone());
        return Arrays.copyOf(copy, count);
    }

    /**
     * count elements from distinct positions of the array, in random order.
     */
    public static <T> T[] sample(T[] array, int count) {
        List<T> list = new ArrayList<>(Arrays.asList(array));
        shuffle(list);
        // subList throws when count exceeds the length; the empty copy of the array makes toArray
        // return an array of the source's runtime type.
        return list.subList(0, count).toArray(Arrays.copyOf(array, 0));
    }

    /**
     * count elements from distinct positions of the array that are not among excluded (by
     * equals), in random order.
     */
    public static <T> T[] sample(T[] array, int count, T[] excluded) {
        List<T> list = ListUtil.sample(Arrays.asList(array), count, Arrays.asList(excluded));
        return list.toArray(Arrays.copyOf(array, 0));
    }

    /**
     * The ints from from to to, both included.
     */
    public static int[] intRange(int from, int to) {
        // Math.max keeps the length at zero when to is below from; intRange(2, 4) gives [2, 3, 4].
        int[] values = new int[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = from + i;
        }
        return values;
    }

    public static Integer[] box(int[] values) {
        Integer[] boxed = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = values[i];
        }
        return boxed;
    }

    public static int[] toIntArray(List<Integer> values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            // Unboxing throws on a null element.
            result[i] = values.get(i);
        }
        return result;
    }

    public static int[] toIntArray(Integer[] values) {
        return toIntArray(Arrays.asList(values));
    }

    /**
     * The rows joined one after another into one array.
     */
    public static <T> T[] flatten(T[][] rows) {
        return concat(rows);
    }

    /**
     * The arrays joined in the order given.
     */
    @SafeVarargs
    public static <T> T[] concat(T[]... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }
        // arrays[0] fixes the result's runtime type, so at least one array must be given; joining
        // arrays of lengths 1 and 2 gives length 3, with the second array copied in at offset 1.
        T[] result = Arrays.copyOf(arrays[0], length);
        int offset = 0;
        for (T[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
