/*
 * Contract for fetching a URL into a local path with results reported through a callback, and for
 * writing text or bytes under a directory.
 */
package app.plugin;

public interface AssetDownloader {

    public void download(String url, String localPath, DownloadCallback callback);

    public void saveText(String dir, String relativePath, String text);

    public void saveBytes(String dir, String relativePath, byte[] bytes);

    public interface DownloadCallback {
        public void onFailure(Throwable e);

        public void onData(byte[] data);

        public void onError(Throwable e);
    }
}
