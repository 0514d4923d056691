/*
 * Callbacks carry the download's path, so one listener can follow several downloads. Progress is a
 * fraction from 0 to 1.
 */
package engine.gdx.base.download;

/**
 * Hears the download of one file to a path: its progress from 0 to 1, then succeeded and finished
 * once the file is in place, or failed, or cancelled.
 */
public interface DownloadListener {

    void onDownloadProgress(String path, float progress);

    void onDownloadSucceeded(String path);

    /**
     * After onDownloadSucceeded, once what was downloaded is ready to use.
     */
    void onDownloadFinished(String path);

    void onDownloadFailed(String path);

    void onDownloadCancelled(String path);
}
