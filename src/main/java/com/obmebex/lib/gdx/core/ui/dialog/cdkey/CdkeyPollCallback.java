/*
 * Handles each poll response for a redeemed key. An error code of -2 plays the world's finish
 * animation, and both that case and any request failure cancel the repeating timer kept in the
 * world's pollTask.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

import app.callback.CallbackAdapter;

class CdkeyPollCallback extends CallbackAdapter<StringResponse> {
    final CdkeyPollTask pollTask;

    CdkeyPollCallback(CdkeyPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void handleFailure(Throwable t) {
        // One failed request ends polling for good. The isArmed check avoids cancelling a timer
        // that has already stopped.
        if (pollTask.verifyCallback.world.pollTask.isArmed()) {
            pollTask.verifyCallback.world.pollTask.cancel();
        }
    }

    @Override
    public void handleSuccess(StringResponse data) {
        // 状态码为-2时显示完成动画并停止轮询
        if (data.errorCode == -2) {
            pollTask.verifyCallback.world.showFinishAnimation();
            if (pollTask.verifyCallback.world.pollTask.isArmed()) {
                pollTask.verifyCallback.world.pollTask.cancel();
            }
        }
    }
}
