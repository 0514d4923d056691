/*
 * Answers the question-session path's reload dialog. Both buttons call requestMarketData to hide
 * the overlay and enable input, and confirm then repeats startQuestionSession.
 */
package com.obmebex.lms.assessment;

import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;

class SessionReloadQuestionsDialogHandler implements UiDialogConfirmGame.ConfirmCallback {
    final QuestionSessionFetchCallback callback;

    SessionReloadQuestionsDialogHandler(QuestionSessionFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // reload the questions
        callback.world.requestMarketData();
        // The retry passes the same session, possibly null, and the same data, so the category is
        // chosen the same way as before.
        callback.world.startQuestionSession(callback.session, callback.data);
    }

    @Override
    public void onCancel() {
        callback.world.requestMarketData();
    }
}
