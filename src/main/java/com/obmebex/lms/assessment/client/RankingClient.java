/*
 * Posts an assessment result to the ranking service as a form, with optional extras serialized to
 * JSON. The outcome is reported asynchronously through an optional callback.
 */
package com.obmebex.lms.assessment.client;

import com.badlogic.gdx.utils.Json;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.common.core.model.ResultExtras;
import app.common.core.net.http.HttpClientFactory;

public class RankingClient extends ApiEndpoints {

    public static final String TAG = "RankingClient";
    public static final String RESULTS_URL = RANKING_URL + "/results";

    public interface SubmitCallback {
        void onSuccess();
        void onFailure();
    }

    public void submitResult(String uuid, String userId, String version, String score, ResultExtras submitData, SubmitCallback callback) {
        // When submitData is null, the extras field is sent as an empty string.
        String rawData = "";
        if (submitData != null) {
            Json json = new Json();
            rawData = json.toJson(submitData);
        }

        OkHttpClient client = HttpClientFactory.getClient();
        // The userId argument is sent as session_id, and uuid is sent as test_id.
        FormBody body = new FormBody.Builder()
                .add("test_id", uuid)
                .add("version", version)
                .add("score", score)
                .add("extras", rawData)
                .add("session_id", userId)
                .build();

        Request request = new Request.Builder()
                .url(RESULTS_URL)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();

        // enqueue returns at once, and both handlers run on an OkHttp worker thread, not the
        // caller's. Every use of callback is null-checked, so callback may be null.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody resp = response.body();
                    // The body is read only to consume it. Any completed response counts as
                    // success whatever its status code, and any throwable while reading becomes
                    // onFailure.
                    resp.string();

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }
}
