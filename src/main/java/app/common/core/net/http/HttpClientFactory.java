/*
 * Builds OkHttp clients. One shared client is made lazily with 15-second connect, read and write
 * timeouts. Cache-backed clients are derived from it through newBuilder, so they keep those
 * timeouts.
 */
package app.common.core.net.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp clients of the app's calls to the game's server: one shared client for the
 * assessment clients, and clients over a response cache for the http plugin.
 */
public class HttpClientFactory {

    public static final int TIMEOUT_SECONDS = 15;

    private static OkHttpClient client;

    /**
     * The shared client, made on first use; all clients made by create share its pools.
     */
    public static synchronized OkHttpClient getClient() {
        // getClient is synchronized, so the null check and the build happen together and only one
        // shared client is ever made, even when threads call it at the same time.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * A client over the given response cache; a null cache gives the shared client.
     */
    public static OkHttpClient create(Cache cache) {
        if (cache == null) {
            return getClient();
        }
        // Each call with a non-null cache builds a new client object, so two calls with the same
        // cache give two clients.
        return getClient().newBuilder().cache(cache).build();
    }
}
