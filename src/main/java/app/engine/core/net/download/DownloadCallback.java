/*
 * Callbacks for one download, called on the download's worker thread.
 */
package app.engine.core.net.download;

/**
 * Hears how one download by DownloadManager goes. Progress counts bytes; total is -1 while the
 * server has not told the length. A download ends with exactly one of onSuccess, onFailed (the
 * server answered with an error status) or onError (the connection or the file failed), unless it
 * is cancelled, which ends it without a call.
 */
public interface DownloadCallback {

    void onSuccess(String url);

    void onFailed(String url);

    void onError(String url, Throwable throwable);

    /**
     * progress counts from any partial file already on disk, so a resumed download starts at the
     * bytes it had, not at 0.
     */
    void onProgress(String url, long total, long progress);
}
