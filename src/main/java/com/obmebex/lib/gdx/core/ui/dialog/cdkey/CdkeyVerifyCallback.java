/*
 * Handles the first redeem response. An error code of 0 starts repeated polling: it schedules a
 * CdkeyPollTask on the world and stores the timer handle in world.pollTask so that poll callbacks
 * can cancel it. Failures and other codes do nothing.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

import app.callback.CallbackAdapter;
import app.net.payment.CdkeyApi;

class CdkeyVerifyCallback extends CallbackAdapter<StringResponse> {
    final UiDialogCdkeyWorld world;
    final CdkeyApi api;

    CdkeyVerifyCallback(UiDialogCdkeyWorld world, CdkeyApi api) {
        this.world = world;
        this.api = api;
    }

    @Override
    public void handleFailure(Throwable t) {
    }

    @Override
    public void handleSuccess(StringResponse data) {
        if (data.errorCode == 0) {
            // 定时再次查询卡密状态
            world.pollTask = world.schedule(new CdkeyPollTask(this), 30.0f, 5.0f);
        }
    }
}
