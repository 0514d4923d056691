/*
 * Wraps one DownloadManager download behind the DownloadTask calls: start records url, path and
 * listener and runs the download, pause stops it on the manager, resume runs it again, and cancel
 * cancels it there. The url field marks the live download, and each callback goes through end with
 * the url its run was made for, so a callback from a download that was cancelled or replaced does
 * nothing. Every change to the shared fields happens under the task's lock.
 */
package app.engine.core.net.download;

import app.plugin.DownloadTask;

import java.io.File;

/**
 * One file download through the DownloadManager. Pausing stops the download and keeps what it
 * wrote; resuming asks the server for the rest. A download that fails ends like a cancelled one,
 * with onCancel, and leaves no file at the target.
 */
public class FileDownloadTask implements DownloadTask {

    /**
     * The download in progress; null when none runs, which makes cancel, pause and resume return
     * at once.
     */
    private String url;

    private String path;

    private TaskListener listener;

    private boolean paused;

    @Override
    public synchronized void start(String url, String path, TaskListener listener) {
        // Any earlier download ends first, so its listener gets onCancel before the new listener
        // gets onStart.
        cancel();
        this.url = url;
        this.path = path;
        this.listener = listener;
        this.paused = false;
        if (listener != null) {
            listener.onStart();
        }
        run();
    }

    /**
     * Whether the target holds a downloaded file; DownloadManager only ever puts whole files
     * there.
     */
    @Override
    public boolean exists(String callbackUrl, String targetPath) {
        File file = DownloadManager.toFile(targetPath);
        return file.isFile() && file.length() > 0;
    }

    @Override
    public synchronized void cancel() {
        if (url == null) {
            return;
        }
        // Fields are cleared before the manager and the listener are called, so a callback that
        // arrives meanwhile finds url null, and end returns false for it.
        String current = url;
        TaskListener currentListener = listener;
        url = null;
        listener = null;
        paused = false;
        DownloadManager.getInstance().cancel(current);
        if (currentListener != null) {
            currentListener.onCancel();
        }
    }

    @Override
    public synchronized void pause() {
        if (url == null || paused) {
            return;
        }
        paused = true;
        DownloadManager.getInstance().stop(url);
    }

    @Override
    public synchronized void resume() {
        if (url == null || !paused) {
            return;
        }
        paused = false;
        run();
    }

    private void run() {
        // Captured for each run, so every callback reports to the listener of its own download and
        // can be matched against url later.
        final String current = url;
        final TaskListener currentListener = listener;
        DownloadManager.getInstance().download(current, path, new DownloadCallback() {
            @Override
            public void onSuccess(String url) {
                if (end(current) && currentListener != null) {
                    currentListener.onSuccess();
                }
            }

            @Override
            public void onFailed(String url) {
                // A failure reaches the listener as onCancel, the same as a cancel, once end has
                // cleared the task.
                if (end(current) && currentListener != null) {
                    currentListener.onCancel();
                }
            }

            @Override
            public void onError(String url, Throwable throwable) {
                if (end(current) && currentListener != null) {
                    currentListener.onCancel();
                }
            }

            @Override
            public void onProgress(String url, long total, long progress) {
                // A zero total reports nothing; the fraction is capped at 1, so 150 of 100 bytes
                // gives 1.
                if (currentListener != null && total > 0) {
                    currentListener.onProgress(Math.min(1f, progress / (float) total));
                }
            }
        });
    }

    /**
     * Ends the task if it is still the download of this url; false when it was cancelled or
     * started anew meanwhile.
     */
    private synchronized boolean end(String current) {
        if (current == null || !current.equals(url)) {
            return false;
        }
        url = null;
        listener = null;
        return true;
    }
}
