/*
 * Runs submitted tasks on a cached thread pool that starts threads on demand and reuses idle ones.
 */
package app.plugin;

import com.obmebex.gdx.log.AppLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.plugin.base.AbstractThreadRunner;

public class ThreadPoolRunner extends AbstractThreadRunner {

    protected ExecutorService executor;

    public ThreadPoolRunner() {
        this.executor = Executors.newCachedThreadPool();
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Any Throwable from the task is logged and swallowed, so the returned Future completes
        // normally even on failure; a null task finishes as a no-op.
        return this.executor.submit(() -> {
            try {
                if (runnable != null) {
                    runnable.run();
                }
            } catch (Throwable e) {
                AppLog.error(e);
            }
        });
    }

}
