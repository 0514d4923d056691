/*
 * Requests a generated training set for a category from the assessment service. The category is
 * sent as URL-encoded JSON, and the raw reply text comes back through a callback.
 */
package com.obmebex.lms.assessment.client;

import com.badlogic.gdx.utils.Json;
import com.obmebex.lib.assessment.qon.CategoryInfo;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.common.core.net.http.HttpClientFactory;

public class TrainingClient extends ApiEndpoints {

    public static final String TRAINING_URL = BASE_URL + "training/";

    public interface TrainingCallback {
        void onSuccess(String json);
        void onFailure();
    }

    public void generateTraining(CategoryInfo categoryInfo, TrainingCallback callback) {
        try {
            Json json = new Json();
            // The whole CategoryInfo is serialized to JSON and becomes the training-id query
            // value. It is URL-encoded as UTF-8 so its quotes and braces survive in the URL.
            String trainingId = json.toJson(categoryInfo, CategoryInfo.class);

            String encoded = URLEncoder.encode(trainingId, "UTF-8");
            String url = TRAINING_URL + "generate?training-id=" + encoded;

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            OkHttpClient client = HttpClientFactory.getClient();
            // This call is synchronous, like PracticeGenerator: the caller's thread blocks, and
            // the body goes to onSuccess whatever the HTTP status. Only IOException, including an
            // encoding failure, reaches onFailure.
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();

            callback.onSuccess(responseBody);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

}
