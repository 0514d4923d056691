/*
 * Adapts SchoolClient's paper upload result to SubmitButton.UploadCallback, passing success and
 * failure straight through.
 */
package com.obmebex.lms.assessment.question.base.entity.submit;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.client.SchoolClient;

class SubmitCallback implements SchoolClient.PaperCallback {

    final SubmitButton button;
    final SubmitButton.UploadCallback callback;

    SubmitCallback(SubmitButton button, SubmitButton.UploadCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {

        // Success is logged under SubmitButton's tag, only when GameConfig.debug is set, before
        // the callback runs.
        if (GameConfig.debug) {
            Gdx.app.log(SubmitButton.TAG, "submit success");
        }
        callback.onSuccess();
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
