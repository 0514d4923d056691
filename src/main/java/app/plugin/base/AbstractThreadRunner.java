/*
 * Routes execute through the subclass's submit, dropping the Future, and keeps the thread given as
 * main, which isMainThread compares with the calling thread.
 */
package app.plugin.base;

import app.plugin.ThreadRunner;

/**
 * A thread runner whose tasks run through submit; it remembers the main thread.
 */
public abstract class AbstractThreadRunner implements ThreadRunner {

    /**
     * Volatile so a thread set on one thread is seen by the others.
     */
    private volatile Thread thread;

    @Override
    public void execute(Runnable task) {
        submit(task);
    }

    @Override
    public void setThread(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }

    @Override
    public boolean isMainThread() {
        // False until setThread has been called.
        return thread != null && Thread.currentThread() == thread;
    }
}
