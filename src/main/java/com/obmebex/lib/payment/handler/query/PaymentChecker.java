/*
 * Asks the server, through PaymentManager's UserApi, which products the user has in the purchase's
 * module, and treats the purchase as paid when its productId is among them. A paid answer clears
 * the stored purchase, sends SUCCESS with CODE_PAID to the listener and finishes the activity.
 * Every other outcome calls the given Callback, so the caller decides what a failure means;
 * success never calls the Callback. Each call to with makes a new checker bound to one activity.
 */
package com.obmebex.lib.payment.handler.query;

import android.os.Build;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.model.PaymentResult;
import com.obmebex.ws.payment.data.v2_0.UserPaymentInfo;

import app.net.callback.Callback2;
import app.net.payment.UserApi;
import common.base.android.app.BaseActivity;

/**
 * Asks the game's server whether the purchase under way is paid: when the server lists its product
 * among the user's, the payment listener hears success and the pay screen closes; otherwise (not
 * paid yet, no purchase, no answer) the callback's onFailure runs. Both on the UI thread.
 */
public class PaymentChecker {

    public interface Callback {
        void onFailure();
    }

    private final BaseActivity activity;

    /**
     * Private, so with is the only way to make a checker.
     */
    private PaymentChecker(BaseActivity activity) {
        this.activity = activity;
    }

    public static PaymentChecker with(BaseActivity activity) {
        return new PaymentChecker(activity);
    }

    public void check(final Callback callback) {
        final PaymentManager manager = PaymentManager.getInstance();
        final PaymentManager.Purchase purchase = manager.getPurchase();
        UserApi api = manager.getUserApi();
        // A missing purchase, UserApi or activity fails at once, without a network call.
        if (purchase == null || api == null || activity == null) {
            fail(callback);
            return;
        }
        // Sends the user and the channel with the device's SDK level, serial and model, and asks
        // only about the purchase's own module.
        api.queryPaymentInfo(purchase.userId, purchase.channel, String.valueOf(Build.VERSION.SDK_INT),
                Build.SERIAL, Build.MODEL, new String[]{purchase.moduleId}, new Callback2<UserPaymentInfo>() {
                    @Override
                    public void onSuccess(UserPaymentInfo info) {
                        if (info.getProducts().contains(purchase.productId)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The purchase is cleared first, so a later check finds none
                                    // and fails instead of reporting the same success twice.
                                    manager.setPurchase(null);
                                    if (manager.getListener() != null) {
                                        manager.getListener().onPaymentResult(
                                                new PaymentResult(PaymentResult.SUCCESS, PaymentResult.CODE_PAID, "支付成功"));
                                    }
                                    if (!activity.isFinishing()) {
                                        activity.finish();
                                    }
                                }
                            });
                        } else {
                            fail(callback);
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        fail(callback);
                    }
                });
    }

    private void fail(final Callback callback) {
        // Without an activity there is no UI thread to post to, so the callback runs on the
        // calling thread.
        if (activity == null) {
            callback.onFailure();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
