/*
 * Runs each download on a pooled daemon thread and tracks it by URL in two maps. downloads holds
 * the entry that stop and cancel can reach. running holds the entry whose thread has not finished,
 * so that a new download of the same URL waits for the old one. A Download streams the response
 * into its .part file, asking with a Range header for the rest when a part exists. It renames the
 * part on success and reports through the callback. stop and cancel set ended and cancel the live
 * call, and the worker then cleans up without calling back.
 */
package app.engine.core.net.download;

import com.badlogic.gdx.Gdx;

import app.common.core.net.http.HttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP on background threads. A file is written to its path plus ".part"
 * and renamed to its path once complete, so a path only ever holds a whole file. A relative path
 * is taken in the app's local storage.
 * <p>
 * A download can be cancelled, which deletes its partial file, or stopped, which keeps it: a later
 * download of the same url to the same path then asks the server for the rest only.
 */
public class DownloadManager {

    private static final int BUFFER_SIZE = 8192;

    private static final String PART_SUFFIX = ".part";

    private static DownloadManager instance;

    /**
     * Daemon threads do not keep the JVM alive; the cached pool gives each concurrent download a
     * thread of its own.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * One entry per url; it is removed when the download finishes, or when it is stopped or
     * cancelled.
     */
    private final Map<String, Download> downloads = new ConcurrentHashMap<String, Download>();

    /**
     * A new download of a url waits for the entry here, so two downloads of one url never write at
     * once.
     */
    private final Map<String, Download> running = new ConcurrentHashMap<String, Download>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * The file that a download to path writes.
     */
    public static File toFile(String path) {
        File file = new File(path);
        // Without a libGDX app, Gdx.files is null and a relative path stays relative to the
        // working directory.
        if (!file.isAbsolute() && Gdx.files != null) {
            file = Gdx.files.local(path).file();
        }
        return file;
    }

    /**
     * Starts downloading url to path; a download of the same url still under way is stopped
     * first.
     */
    public void download(String url, String path, DownloadCallback callback) {
        // Stopping keeps the earlier .part file, so a new download to the same path can go on from
        // it.
        stop(url);
        final Download download = new Download(url, toFile(path), callback);
        final Download previous = running.put(url, download);
        downloads.put(url, download);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (previous != null) {
                        previous.awaitDone();
                    }
                    download.run();
                } finally {
                    download.done.countDown();
                    // countDown in finally always releases a waiting successor, even when run
                    // throws. remove(url, download) leaves a newer download's entry in place.
                    running.remove(url, download);
                }
            }
        });
    }

    /**
     * Ends the download of url and deletes what it wrote.
     */
    public void cancel(String url) {
        Download download = downloads.remove(url);
        if (download != null) {
            download.end(true);
        }
    }

    /**
     * Ends the download of url and keeps what it wrote, for a later download to go on from.
     */
    public void stop(String url) {
        Download download = downloads.remove(url);
        if (download != null) {
            download.end(false);
        }
    }

    private class Download {

        private final String url;

        private final File file;

        private final File part;

        private final DownloadCallback callback;

        /**
         * Written by the worker thread and read by end from other threads, hence volatile.
         */
        private volatile Call call;

        private volatile boolean ended;

        private volatile boolean deletePart;

        private final CountDownLatch done = new CountDownLatch(1);

        void awaitDone() {
            try {
                done.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the method returns without the previous
                // download having finished.
                Thread.currentThread().interrupt();
            }
        }

        Download(String url, File file, DownloadCallback callback) {
            this.url = url;
            this.file = file;
            this.part = new File(file.getPath() + PART_SUFFIX);
            this.callback = callback;
        }

        void end(boolean delete) {
            ended = true;
            deletePart = delete;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
            // With no call yet there is no worker to clean up, so a cancel deletes the part here;
            // once a call exists, the worker deletes it in cleanUp.
            if (delete && current == null) {
                part.delete();
            }
        }

        void run() {
            // For example, a 1000-byte part sends "Range: bytes=1000-", asking only for the rest.
            long offset = part.exists() ? part.length() : 0;
            Request.Builder builder = new Request.Builder().url(url);
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            try {
                // A download ended before its call was made returns with no callback.
                if (ended) {
                    return;
                }
                call = HttpClientFactory.getClient().newCall(builder.build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // The part file is left as it is, so a later download can still go on from
                        // it.
                        finish();
                        if (callback != null) {
                            callback.onFailed(url);
                        }
                        return;
                    }
                    // 206 goes on from the partial file; any other success starts it anew.
                    boolean append = response.code() == 206 && offset > 0;
                    // For example, with a 1000-byte part a 206 appends at 1000, while a 200
                    // rewrites the part from byte 0.
                    if (!append) {
                        offset = 0;
                    }
                    write(response.body(), offset, append);
                }
                // The write loop stops once ended is set, so a stopped or cancelled download skips
                // the rename and reports nothing.
                if (ended) {
                    cleanUp();
                    return;
                }
                // The old file is deleted first, because File.renameTo may fail when the target
                // exists.
                if (file.exists() && !file.delete()) {
                    throw new IOException("cannot replace " + file);
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot move " + part + " to " + file);
                }
                finish();
                if (callback != null) {
                    callback.onSuccess(url);
                }
            } catch (IOException e) {
                // Cancelling the call makes execute or read throw IOException, so an ended
                // download lands here and is cleaned up without calling onError.
                if (ended) {
                    cleanUp();
                    return;
                }
                finish();
                if (callback != null) {
                    callback.onError(url, e);
                }
            }
        }

        private void write(ResponseBody body, long offset, boolean append) throws IOException {
            File dir = part.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long length = body.contentLength();
            // For example, offset 1000 and a body length of 500 give a total of 1500; an unknown
            // length stays -1.
            long total = length < 0 ? -1 : offset + length;
            long progress = offset;
            byte[] buffer = new byte[BUFFER_SIZE];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                int read;
                // ended is checked before each read, so a stop takes effect within one buffer of
                // 8192 bytes.
                while (!ended && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    if (callback != null) {
                        callback.onProgress(url, total, progress);
                    }
                }
            }
        }

        private void finish() {
            // Removes only this entry, so a newer download of the same url stays reachable by stop
            // and cancel.
            downloads.remove(url, this);
        }

        private void cleanUp() {
            finish();
            // Only cancel sets deletePart; a stopped download keeps its part for resuming.
            if (deletePart) {
                part.delete();
            }
        }
    }
}
