/*
 * Runs the shared downloader against a loopback HTTP server on a system-chosen port. One context
 * serves the atlas bytes for a single path and answers 404 for every other path. Each test starts
 * a download and waits on a latch that either end callback releases. It then checks the order of
 * the callbacks, the final file, and that no .part file is left behind.
 */
package app.engine.core.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import app.plugin.DownloadTask;
import app.plugin.WebLauncher;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An asset download through the app's downloader (WebLauncher.downloader, a FileDownloadTask on
 * the DownloadManager) from a loopback HTTP server: the file is written whole; a 404 ends the task
 * with onCancel and leaves no file.
 */
public class AssetDownloadTest {

    /**
     * The bytes are fixed here, so the test can compare the written file byte for byte.
     */
    private static final byte[] ATLAS = "subject.png\nsize: 64,64\nformat: RGBA8888\n".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into baseUrl after start; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/assets/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/assets/subject.atlas")) {
                // The exact content length is sent, so the client can measure progress and know
                // when the body ends.
                exchange.sendResponseHeaders(200, ATLAS.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(ATLAS);
                }
            } else {
                // A length of -1 means no body; closing the exchange finishes the 404 response.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so each test gets a fresh port and handler.
        server.stop(0);
    }

    /** Records the listener's calls and waits for the end of the task. */
    static class Listener implements DownloadTask.TaskListener {
        /**
         * A copy-on-write list, because callbacks arrive on the downloader's thread while the test
         * thread reads the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<String>();
        /**
         * A count of one: whichever of onSuccess or onCancel comes first releases the waiting
         * test.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Only the latest progress is kept; the first test expects it to be exactly 1 at the end.
         */
        volatile float progress;

        public void onStart() {
            calls.add("start");
        }

        public void onProgress(float p) {
            progress = p;
        }

        public void onSuccess() {
            calls.add("success");
            ended.countDown();
        }

        public void onCancel() {
            calls.add("cancel");
            ended.countDown();
        }
    }

    @Test
    public void downloadWritesTheAssetFile() throws Exception {
        File target = new File(folder.getRoot(), "bundle/subject.atlas");
        String url = baseUrl + "/assets/subject.atlas";
        Listener listener = new Listener();

        // Before the download, exists must report false for a target that is not there.
        assertFalse(WebLauncher.downloader.exists(url, target.getPath()));
        WebLauncher.downloader.start(url, target.getPath(), listener);

        // The wait is bounded, so a download that never ends fails the test instead of blocking
        // it.
        assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("start", "success"), listener.calls);
        assertEquals(1f, listener.progress, 0f);
        assertArrayEquals(ATLAS, Files.readAllBytes(target.toPath()));
        // The .part file is the temporary name the test expects to be gone once the download
        // completes.
        assertFalse(new File(target.getPath() + ".part").exists());
        // After success, exists must report true for the same URL and path.
        assertTrue(WebLauncher.downloader.exists(url, target.getPath()));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        File target = new File(folder.getRoot(), "bundle/missing.atlas");
        String url = baseUrl + "/assets/missing.atlas";
        Listener listener = new Listener();

        WebLauncher.downloader.start(url, target.getPath(), listener);

        assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
        // A 404 must end the task with onCancel and never reach onSuccess.
        assertEquals(List.of("start", "cancel"), listener.calls);
        assertFalse(target.exists());
        // Neither the target nor a partial file may survive the failed download.
        assertFalse(new File(target.getPath() + ".part").exists());
        assertFalse(WebLauncher.downloader.exists(url, target.getPath()));
    }
}
