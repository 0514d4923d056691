/*
 * Records the rendering thread and routes work either onto it or away from it. setThread stores
 * the thread in a volatile field, so isCurrent on any thread sees the latest value. post and
 * postLater queue runnables through libGDX, which runs them on the rendering thread. executeAsync
 * sends work to one lazily created daemon thread, where tasks run one at a time in the order they
 * were submitted.
 */
package engine.shared.core.work.thread;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread that renders the games (libGDX's GL thread), which the launcher records on create
 * and on every frame; work for the games is posted to it.
 */
public class UiThread {

    private static volatile Thread thread;

    private static ExecutorService executor;

    public static void setThread(Thread uiThread) {
        thread = uiThread;
    }

    public static Thread getThread() {
        return thread;
    }

    /**
     * True on the thread recorded by setThread.
     */
    public static boolean isCurrent() {
        return thread != null && Thread.currentThread() == thread;
    }

    /**
     * Runs the runnable on the UI thread before the next frame.
     */
    public static void post(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    /**
     * Runs the runnable on the UI thread one frame later than post would.
     */
    public static void postLater(final Runnable runnable) {
        // The outer runnable runs in one frame's batch and only then queues the real one, which
        // therefore waits for the next batch.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(runnable);
            }
        });
    }

    /**
     * Runs the runnable on a background thread.
     */
    public static synchronized void executeAsync(Runnable runnable) {
        if (executor == null) {
            // The thread is a daemon, so queued background work never keeps the JVM running at
            // exit.
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "ui-async");
                t.setDaemon(true);
                return t;
            });
        }
        executor.execute(runnable);
    }
}
