/*
 * Fetches a generated practice set for a uuid from the assessment service and hands the raw JSON
 * text to a callback.
 */
package com.obmebex.lms.assessment.client;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.common.core.net.http.HttpClientFactory;

public class PracticeGenerator extends ApiEndpoints {

    public static final String TAG = "PracticeClient";
    public static final String PRACTICE_URL = BASE_URL + "practice/";

    public interface GenerateCallback {
        void onSuccess(String json);
        void onFailure();
    }

    /**
     * Blocks the calling thread on a synchronous call. The body goes to onSuccess whatever the
     * HTTP status, and only an IOException leads to onFailure.
     */
    public void generate(String uuid, GenerateCallback callback) {
        String url = PRACTICE_URL + "generate/" + uuid;

        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = HttpClientFactory.getClient();
        try {
            Response response = client.newCall(request).execute();
            String json = response.body().string();

            callback.onSuccess(json);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

}
