/*
 * Shared by every payment Impl: each supplies a Request, enqueue turns it into a Retrofit call
 * through retrofit(), and the answer is sorted into onSuccess or onFailure. retrofit() keeps one
 * OkHttpClient for good and a Retrofit that is rebuilt only when the slash-normalised base URL
 * changes; the three static fields are guarded by the class lock.
 */
package app.net.payment.impl;

import com.obmebex.lib.gdx.core.ServerEnvironment;

import app.net.callback.Callback2;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Retrofit side of the payment services: one Retrofit per base URL of the game's server
 * ({@link ServerEnvironment#baseUrl}, read at each call, so a changed environment takes effect at
 * once), and the bridge from a Retrofit call to a {@link Callback2}. Results arrive on OkHttp's
 * thread; callers that touch the scene move them (CallbackAdapter does).
 */
final class ApiClient {

    /**
     * Builds the call on the server's API.
     */
    interface Request<A, T> {
        Call<T> call(A api);
    }

    /**
     * Runs Retrofit callbacks on the thread that delivers them instead of Retrofit's default
     * callback executor, so no thread handoff happens here.
     */
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    /**
     * Built once, on the first retrofit() call, and reused after base-URL changes, so its 10 s
     * connect and 15 s read timeouts apply to every Retrofit.
     */
    private static OkHttpClient client;

    private static Retrofit retrofit;

    private static String retrofitBaseUrl;

    private ApiClient() {
    }

    static synchronized Retrofit retrofit() {
        String baseUrl = ServerEnvironment.baseUrl;
        if (baseUrl == null) {
            throw new IllegalStateException("no server base URL for environment " + ServerEnvironment.environment);
        }
        // Retrofit requires a base URL ending in '/'; normalising first also lets URLs ending
        // "api" and "api/" map to the same cached Retrofit.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new JsonConverterFactory())
                    .callbackExecutor(DIRECT)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Sends the request; a 2xx answer with a body goes to onSuccess, anything else (no server
     * set, no connection, an error status, an unreadable body) to onFailure.
     */
    static <A, T> void enqueue(Class<A> apiClass, Request<A, T> request, final Callback2<T> callback) {
        Call<T> call;
        try {
            // retrofit() throws IllegalStateException when no base URL is set; that, and any
            // runtime error from create or the Request, is caught so the caller only ever sees
            // onFailure.
            call = request.call(retrofit().create(apiClass));
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure(new HttpException(response));
                } else if (response.body() == null) {
                    // Retrofit gives a null body for answers such as 204, so these are reported as
                    // failures rather than onSuccess(null).
                    callback.onFailure(new IOException("empty answer from " + call.request().url()));
                } else {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors and converter IOExceptions, such as JsonConverterFactory's
                // unreadable-answer error, arrive here.
                callback.onFailure(t);
            }
        });
    }
}
