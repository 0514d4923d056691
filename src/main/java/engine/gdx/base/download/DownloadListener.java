package engine.gdx.base.download;

/**
 * Hears a download of a file to a path: its progress from 0 to 1, then how it ended.
 */
public interface DownloadListener {

    void onDownloadProgress(String path, float progress);

    /**
     * The file has been written.
     */
    void onDownloadSucceeded(String path);

    void onDownloadFailed(String path);

    void onDownloadCancelled(String path);

    /**
     * The download is over and what it brought is ready (after onDownloadSucceeded).
     */
    void onDownloadFinished(String path);
}
