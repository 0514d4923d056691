/*
 * Backs submit with one daemon thread, so tasks run in the order submitted, never two at once, and
 * the thread does not keep the JVM alive.
 */
package app.plugin.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks one after the other on a single background thread.
 */
public abstract class AbstractTaskRunner extends AbstractThreadRunner {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "task-runner");
        t.setDaemon(true);
        return t;
    });

    @Override
    public Future<?> submit(Runnable task) {
        // The returned Future holds the task's result or the exception it threw.
        return executor.submit(task);
    }
}
