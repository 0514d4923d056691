/*
 * Answers the training path's reload dialog. Both buttons call requestMarketData to hide the
 * overlay and enable input, and confirm then repeats startTrainingSession.
 */
package com.obmebex.lms.assessment;

import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;

class SessionDataReloadQuestionsDialogHandler implements UiDialogConfirmGame.ConfirmCallback {
    final SessionDataFetchCallback callback;

    SessionDataReloadQuestionsDialogHandler(SessionDataFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // reload the questions
        callback.world.requestMarketData();
        // sessionKey holds the category, so the retry fetches the same category for the same data
        // object, restored state included.
        callback.world.startTrainingSession(callback.sessionKey, callback.data);
    }

    @Override
    public void onCancel() {
        callback.world.requestMarketData();
    }
}
