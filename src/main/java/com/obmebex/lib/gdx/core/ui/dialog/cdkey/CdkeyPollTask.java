/*
 * Timer body that resends the world's key to the same API on each tick and handles each answer
 * with a new CdkeyPollCallback.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

class CdkeyPollTask implements Runnable {
    final CdkeyVerifyCallback verifyCallback;

    CdkeyPollTask(CdkeyVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void run() {
        verifyCallback.api.redeemCdkey(verifyCallback.world.cdKey, new CdkeyPollCallback(this));
    }
}
