/*
 * Runs several Syncable sources at once and turns their results into one LoadCallback answer. Each
 * source gets its own SyncCallback, which retries its source. All the callbacks share a countdown
 * of sources still to finish and a failed flag, both guarded by the remaining array's lock.
 */
package app.engine.core.load;

import com.obmebex.gdx.game.load.LoadCallback;

import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;

/**
 * Syncs several sources at once and answers once: success when every source has synced, failure
 * as soon as one source has failed all its attempts. The answer comes on the thread of the last
 * source that answered.
 */
public class Loader {

    private Loader() {
    }

    /**
     * Syncs each source, trying a failed one again up to attempts times in all.
     */
    public static void loadAll(final LoadCallback callback, final int attempts, Syncable... sources) {
        // With no sources there is nothing to wait for, so success is reported at once.
        if (sources.length == 0) {
            callback.onSuccess();
            return;
        }
        // One-element arrays let the anonymous callbacks share a changeable counter and flag;
        // remaining also serves as their lock.
        final int[] remaining = {sources.length};
        final boolean[] failed = {false};
        for (final Syncable source : sources) {
            source.sync(new SyncCallback() {

                // Per source: the same callback object is passed back on a retry, so this count
                // carries over between attempts.
                private int tries = 1;

                @Override
                public void onSuccess() {
                    boolean done;
                    synchronized (remaining) {
                        // After any failure, later successes are ignored, so the callback gets
                        // exactly one answer.
                        if (failed[0]) {
                            return;
                        }
                        remaining[0]--;
                        done = remaining[0] == 0;
                    }
                    if (done) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // For example, with attempts 3 the first and second failures retry the source,
                    // and the third is reported; with attempts 1 or less, the first failure is
                    // reported.
                    if (tries < attempts) {
                        synchronized (remaining) {
                            if (failed[0]) {
                                return;
                            }
                        }
                        tries++;
                        source.sync(this);
                        return;
                    }
                    synchronized (remaining) {
                        if (failed[0]) {
                            return;
                        }
                        failed[0] = true;
                    }
                    // The callback is called outside the lock, so it can run long or call back
                    // into sources without blocking the other answers.
                    callback.onFailure(e);
                }
            });
        }
    }
}
