/*
 * Contract for running tasks by execute or submit, and for recording a thread and testing for the
 * main thread.
 */
package app.plugin;

import java.util.concurrent.Future;

public interface ThreadRunner {
    public void execute(Runnable task);

    public void setThread(Thread thread);

    public boolean isMainThread();

    public Thread getThread();

    public Future<?> submit(Runnable task);
}
