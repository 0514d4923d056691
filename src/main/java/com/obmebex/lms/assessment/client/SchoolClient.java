/*
 * Calls the assessment service's school endpoints: student login, exam login and paper upload.
 * Each method posts a form under SCHOOL_URL plus an id, enqueues it, and parses the reply as
 * LoginResponse on the OkHttp worker thread. The success method is called only when statusCode is
 * CODE_OK. Network errors, unparseable replies and non-OK codes all go to the failure method, and
 * exam login also passes a message. No method null-checks its callback, so callers must pass one.
 */
package com.obmebex.lms.assessment.client;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.obmebex.gdx.config.GameSettings;
import app.common.core.net.http.HttpClientFactory;

public class SchoolClient extends ApiEndpoints {

    public static final String TAG = "PracticeClient";
    public static final String SCHOOL_URL = BASE_URL + "school/";

    /**
     * Shown for both transport failures and unreadable replies in loginExam.
     */
    private static final String NETWORK_ERROR_MESSAGE = "网络连接异常";

    public interface LoginCallback {
        void onSuccess(String userId, String token);
        void onFailure();
    }

    /**
     * uuid is both the path segment and the user_id field. On success, the same uuid is handed
     * back as the user id, together with the server's sessionToken.
     */
    public void login(String uuid, String password, LoginCallback callback) {
        String url = SCHOOL_URL + uuid + "/login";

        OkHttpClient client = HttpClientFactory.getClient();
        FormBody body = new FormBody.Builder()
                .add("user_id", uuid)
                .add("password", password)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();

        // enqueue returns at once, so the callback may not have run yet when login returns.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (GameSettings.logErrors) Gdx.app.log(TAG, "failed to login");
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody resp = response.body();

                    Json json = new Json();
                    LoginResponse loginResponse = json.fromJson(LoginResponse.class, resp.string());

                    if (loginResponse.statusCode == LoginResponse.CODE_OK) {
                        // onSuccess runs inside the try block, so if it throws, the catch also
                        // calls onFailure and the caller sees both.
                        callback.onSuccess(uuid, loginResponse.sessionToken);
                    } else {
                        callback.onFailure();
                    }
                } catch (Throwable e) {
                    callback.onFailure();
                }
            }

        });
    }

    public interface ExamLoginCallback {
        void onSuccess();
        void onError(String error);
    }

    /**
     * Failures carry a message: the fixed network text for transport errors and unparseable
     * replies, or the server's errorMessage for a non-OK code.
     */
    public void loginExam(String userId, String password, ExamLoginCallback callback) {
        String url = SCHOOL_URL + userId + "/login/exam";

        OkHttpClient client = HttpClientFactory.getClient();
        FormBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("exam_password", password)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络连接异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody resp = response.body();

                    Json json = new Json();
                    LoginResponse loginResponse = json.fromJson(LoginResponse.class, resp.string());

                    if (loginResponse.statusCode == LoginResponse.CODE_OK) {
                        callback.onSuccess();
                    } else {
                        // errorMessage is whatever the reply held. A reply without that field
                        // leaves it null, so onError can receive null.
                        callback.onError(loginResponse.errorMessage);
                    }
                } catch (Throwable e) {
                    callback.onError(NETWORK_ERROR_MESSAGE);
                }
            }

        });
    }

    public interface PaperCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Sends the paper text with the user id and name. The reply is read as LoginResponse, and only
     * its statusCode decides success.
     */
    public void uploadPaper(String uuid, String name, String paper, PaperCallback callback) {
        String url = SCHOOL_URL + uuid + "/paper";

        OkHttpClient client = HttpClientFactory.getClient();
        FormBody body = new FormBody.Builder()
                .add("user_id", uuid)
                .add("name", name)
                .add("paper", paper)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (GameSettings.logErrors) Gdx.app.log(TAG, "failed to login");
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody resp = response.body();

                    Json json = new Json();
                    LoginResponse loginResponse = json.fromJson(LoginResponse.class, resp.string());

                    if (loginResponse.statusCode == LoginResponse.CODE_OK) {
                        if (GameSettings.logInfo) Gdx.app.log(TAG, "login success");
                        // As in login, an exception thrown from onSuccess is caught below and
                        // followed by onFailure.
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                } catch (Throwable e) {
                    callback.onFailure();
                }
            }

        });
    }

}
