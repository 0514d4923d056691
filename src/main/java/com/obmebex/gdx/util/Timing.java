/*
 * Keeps a two-slot long array for each key in one static map, with slot 0 holding the start time
 * and slot 1 the last mark. Every keyed method is synchronized on the class, so timers can be
 * shared across threads.
 */
package com.obmebex.gdx.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named wall-clock timers in milliseconds, shared by the whole program. start(key) sets the
 * timer's start and its last mark; interval(key) gives the time since the last mark and moves the
 * mark to now; elapsed(key) gives the time since start; stop(key) gives the time since start and
 * removes the timer. A key that was never started gives 0. The calls without a key use one
 * default timer.
 */
public final class Timing {

    private static final String DEFAULT_KEY = "";

    private static final Map<String, long[]> timers = new HashMap<>();

    private Timing() {
    }

    public static synchronized void start(String key) {
        long now = System.currentTimeMillis();
        // A second start replaces the array, so both slots reset even if the key was already
        // running.
        timers.put(key, new long[] { now, now });
    }

    public static void start() {
        start(DEFAULT_KEY);
    }

    public static synchronized boolean exists(String key) {
        return timers.containsKey(key);
    }

    public static synchronized long interval(String key) {
        long[] timer = timers.get(key);
        if (timer == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        long interval = now - timer[1];
        // Because the mark moves here, a start at 0 ms and interval calls at 100 ms and 400 ms
        // return 100 and then 300, not 100 and then 400.
        timer[1] = now;
        return interval;
    }

    public static synchronized long elapsed(String key) {
        long[] timer = timers.get(key);
        return timer == null ? 0 : System.currentTimeMillis() - timer[0];
    }

    public static long elapsed() {
        return elapsed(DEFAULT_KEY);
    }

    public static synchronized long stop(String key) {
        // The call to elapsed takes the class lock again, which Java allows, so the read and the
        // removal happen as one locked step.
        long elapsed = elapsed(key);
        timers.remove(key);
        return elapsed;
    }

    public static long stop() {
        return stop(DEFAULT_KEY);
    }
}
