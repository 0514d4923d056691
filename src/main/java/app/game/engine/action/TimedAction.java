/*
 * Keeps the schedule of a timed action and turns the manager's clock times into time steps. A
 * subclass calls step from advance with the time and the code of its first run, then uses the
 * returned step length once the wait is over.
 */
package app.game.engine.action;

/**
 * An action on a schedule: it first waits {@code duration} seconds, then repeats
 * {@code repeatCount} more times (-1 for ever) every {@code interval} seconds.
 */
public abstract class TimedAction<T extends TimedAction<T>> extends AbstractAction<T> {

    protected float duration;

    protected float interval;

    protected int repeatCount;

    /**
     * Seconds since the first run.
     */
    protected float elapsed;

    /**
     * Seconds waited so far before the first run.
     */
    protected float initialElapsed;

    /**
     * -1 means no time has been seen yet; the first step only records the clock, so no step length
     * is counted from 0.
     */
    private float lastTime = -1;

    private boolean waited;

    public float getDuration() {
        return duration;
    }

    public T setDuration(float duration) {
        this.duration = duration;
        return self();
    }

    /**
     * Runs {@code count} more times after the first, {@code interval} seconds apart; -1 repeats
     * for ever.
     */
    public T repeat(int count, float interval) {
        this.repeatCount = count;
        this.interval = interval;
        return self();
    }

    /**
     * Moves the schedule to the runner's time. While the first wait lasts it returns -1, and when
     * the wait is over it calls {@code firstRun} and returns -1 too; after that it returns the
     * seconds since the last step.
     */
    protected float step(float time, Runnable firstRun) {
        if (lastTime < 0) {
            lastTime = time;
            // A duration of zero or less runs at once on the first step, and waited keeps it from
            // running again.
            if (duration <= 0 && !waited) {
                waited = true;
                firstRun.run();
            }
            return -1;
        }
        float delta = time - lastTime;
        lastTime = time;
        if (!waited) {
            initialElapsed += delta;
            // With duration 1 and steps at times 0, 0.4, 0.8 and 1.2, initialElapsed becomes 0.4,
            // 0.8 and 1.2, so firstRun fires at 1.2 and that step returns -1; later steps return
            // their length.
            if (initialElapsed >= duration) {
                waited = true;
                firstRun.run();
            }
            return -1;
        }
        return delta;
    }

}
