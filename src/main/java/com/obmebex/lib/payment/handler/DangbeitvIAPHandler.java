/*
 * Starts a store payment in two steps: DangbeitvApi creates an order for the purchase
 * PaymentManager holds, then, on the UI thread, DangbeitvPaymentPayActivity opens with the order's
 * fields in its intent. Any failure before that screen opens reaches the manager's listener as a
 * FAILURE result. Once the screen is open, it reports the result itself.
 */
package com.obmebex.lib.payment.handler;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.lib.payment.IAPHandler;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.model.PaymentResult;
import com.obmebex.lib.payment.view.pay.DangbeitvPaymentPayActivity;
import com.obmebex.ws.payment.data.v2_0.DangbeitvOrder;

import app.net.callback.Callback2;
import app.net.payment.DangbeitvApi;

/**
 * Payment on the Dangbei TV store: makes the order of the purchase under way on the game's server,
 * then opens the pay screen that hands the order to the store's pay SDK. The store has no login
 * of its own.
 */
public class DangbeitvIAPHandler implements IAPHandler {

    private final DangbeitvApi api;
    private final String appId;

    public DangbeitvIAPHandler(DangbeitvApi api, String appId) {
        this.api = api;
        this.appId = appId;
    }

    @Override
    public void startPaymentActivity(final Activity activity) {
        final PaymentManager manager = PaymentManager.getInstance();
        PaymentManager.Purchase purchase = manager.getPurchase();
        // Null when startPayment was given no purchase, or when the purchase has been cleared
        // since, as PaymentChecker does after a success.
        if (purchase == null) {
            fail(manager, PaymentResult.CODE_UNAVAILABLE, "暂时无法支付");
            return;
        }
        // The server builds the order from the purchase's user, product, module and channel,
        // together with this handler's appId.
        api.createOrder(purchase.userId, purchase.productId, appId, purchase.moduleId, purchase.channel, "0",
                new Callback2<DangbeitvOrder>() {
                    @Override
                    public void onSuccess(final DangbeitvOrder order) {
                        activity.runOnUiThread(new Runnable() { // 需要主线程触发
                            public void run() {
                                Intent intent = new Intent(activity, DangbeitvPaymentPayActivity.class);
                                DangbeitvPaymentPayActivity.putOrder(intent, order);
                                activity.startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        // Every order failure, whatever its cause, is reported as CODE_NETWORK.
                        fail(manager, PaymentResult.CODE_NETWORK, "下单失败，请检查网络设置后重试");
                    }
                });
    }

    @Override
    public void startLoginActivity(Activity activity) {
        // the Dangbei store has no login of its own: the app's login dialog is used
    }

    /**
     * With no listener the failure is dropped. The listener runs on the thread that calls fail,
     * which for order failures is whichever thread runs onFailure.
     */
    private static void fail(PaymentManager manager, int code, String message) {
        if (manager.getListener() != null) {
            manager.getListener().onPaymentResult(new PaymentResult(PaymentResult.FAILURE, code, message));
        }
    }
}
