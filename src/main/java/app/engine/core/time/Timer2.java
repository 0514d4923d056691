/*
 * Static helper that turns a plain Runnable into a one-shot libGDX Timer.Task.
 */
package app.engine.core.time;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs a Runnable once after a delay, on the libGDX render thread, through libGDX's Timer.
 */
public final class Timer2 {

    private Timer2() {
    }

    /**
     * Runs runnable once, delaySeconds seconds from now.
     */
    public static Timer.Task schedule(final Runnable runnable, float delaySeconds) {
        // The returned task can be cancelled before it fires; runnable is called without a null
        // check, so it must not be null.
        return Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delaySeconds);
    }
}
