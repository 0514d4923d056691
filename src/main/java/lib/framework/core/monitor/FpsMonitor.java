/*
 * Measures frame rates from a ring buffer of frame timestamps shared by static methods. sample
 * stores System.nanoTime in slot count % CAPACITY and adds the gap since the previous sample to a
 * running sum. The windowed queries read backwards from the newest slot. Every method synchronizes
 * on the class, so sampling and querying can happen on different threads. A window holds at most
 * CAPACITY - 1 gaps, the most the buffer can keep.
 */
package lib.framework.core.monitor;

/**
 * Collects the durations of the last frames: sample() is called once per frame, and the rates are
 * computed over the last n samples.
 */
public class FpsMonitor {

    private static final int CAPACITY = 600;

    /**
     * Once sampling has started, the newest timestamp sits at (count - 1) % CAPACITY.
     */
    private static final long[] times = new long[CAPACITY];

    /** Number of samples taken since the last reset. */
    private static int count;

    /**
     * Number of gaps added to durationSum; once sampling has started it is always count - 1.
     */
    private static int total;

    private static float durationSum;

    private FpsMonitor() {
    }

    /**
     * Records the time of this frame.
     */
    public static synchronized void sample() {
        times[count % CAPACITY] = System.nanoTime();
        if (count > 0) {
            durationSum += (times[count % CAPACITY] - times[(count - 1) % CAPACITY]) / 1e9f;
            total++;
        }
        count++;
    }

    /**
     * True when n frame durations have been sampled.
     */
    public static synchronized boolean isReady(int n) {
        // count > n because n durations need n + 1 timestamps.
        return n > 0 && n < CAPACITY && count > n;
    }

    /**
     * Average frame duration in seconds over the last n frames.
     */
    public static synchronized float frameDuration(int n) {
        // Example: after 120 samples at 60 fps, frameDuration(60) compares the newest timestamp
        // with the one 60 samples earlier. That span is about 1 s, giving about 1/60 s per frame.
        int frames = Math.min(n, Math.min(count - 1, CAPACITY - 1));
        if (frames <= 0) {
            return 0;
        }
        long last = times[(count - 1) % CAPACITY];
        long first = times[(count - 1 - frames) % CAPACITY];
        return (last - first) / 1e9f / frames;
    }

    /**
     * Frames per second over the last n frames.
     */
    public static synchronized int fps(int n) {
        float duration = frameDuration(n);
        return duration <= 0 ? 0 : Math.round(1 / duration);
    }

    /**
     * The rate of the slowest of the last n frames.
     */
    public static synchronized int lowestFps(int n) {
        int frames = Math.min(n, Math.min(count - 1, CAPACITY - 1));
        long longest = 0;
        for (int i = 0; i < frames; i++) {
            // Each pass takes one gap between neighbouring timestamps, newest first.
            long duration = times[(count - 1 - i) % CAPACITY] - times[(count - 2 - i) % CAPACITY];
            longest = Math.max(longest, duration);
        }
        return longest <= 0 ? 0 : Math.round(1e9f / longest);
    }

    /**
     * Frames per second over all frames since the last reset.
     */
    public static synchronized int averageFps() {
        // Example: 300 gaps summing to 5 s give 60.
        return durationSum <= 0 ? 0 : Math.round(total / durationSum);
    }

    public static synchronized void reset() {
        count = 0;
        total = 0;
        durationSum = 0;
    }
}
