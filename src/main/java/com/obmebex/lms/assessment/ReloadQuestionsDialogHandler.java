/*
 * Answers the plain path's reload dialog. Both buttons call requestMarketData, which hides the
 * loading overlay and enables input. Confirm then runs startSessionWithData again with the same
 * category and SessionData, which shows the overlay once more.
 */
package com.obmebex.lms.assessment;

import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;

class ReloadQuestionsDialogHandler implements UiDialogConfirmGame.ConfirmCallback {
    final QuestionFetchCallback callback;

    ReloadQuestionsDialogHandler(QuestionFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // reload the questions
        callback.world.requestMarketData();
        callback.world.startSessionWithData(callback.sessionKey, callback.sessionData);
    }

    @Override
    public void onCancel() {
        callback.world.requestMarketData();
    }
}
