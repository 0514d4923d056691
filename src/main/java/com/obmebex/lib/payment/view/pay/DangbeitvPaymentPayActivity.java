/*
 * Receives the server-made order in its intent extras through putOrder, passes those extras on to
 * the store SDK's DalsaRiaPayActivity, and waits for its result. Whatever the SDK returns,
 * PaymentChecker then asks the game's server. A confirmed purchase succeeds and closes this screen
 * there; any other answer reaches the listener as a FAILURE built here.
 */
package com.obmebex.lib.payment.view.pay;

import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.handler.query.PaymentChecker;
import com.obmebex.lib.payment.model.PaymentResult;
import com.obmebex.ws.payment.data.v2_0.DangbeitvOrder;

/**
 * Pays an order on the Dangbei TV store: hands it to the store's pay SDK and, when the SDK is
 * done, asks the game's server whether the order is paid. Only the server's answer counts; the
 * SDK's own answer is not trusted.
 */
public class DangbeitvPaymentPayActivity extends BasePaymentPayActivity {

    static final int REQUEST_PAY = 1;

    /**
     * Puts the order the server made into the intent that starts this screen.
     */
    public static void putOrder(Intent intent, DangbeitvOrder order) {
        // Seven order fields go in under the SDK's own extra keys, so onCreate can pass them on
        // unchanged.
        intent.putExtra(DalsaRiaPayActivity.EXTRA_PID, order.getPid());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_NAME, order.getPName());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_PRICE, order.getPPrice());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_DESC, order.getPDesc());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_CHANNEL, order.getPChannel());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_ORDER, order.getOrder());
        intent.putExtra(DalsaRiaPayActivity.EXTRA_EXTRA, order.getExtra());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a screen recreated from saved state does not start a second
        // SDK payment.
        if (savedInstanceState == null) {
            Intent pay = new Intent(this, DalsaRiaPayActivity.class);
            // Copies every extra of this screen's intent, which are the ones putOrder added.
            pay.putExtras(getIntent());
            startActivityForResult(pay, REQUEST_PAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY) {
            return;
        }
        PaymentChecker.with(this).check(new PaymentChecker.Callback() {
            @Override
            public void onFailure() {
                PaymentManager manager = PaymentManager.getInstance();
                if (manager.getListener() != null) {
                    // When the server has not confirmed the purchase, RESULT_OK from the SDK gives
                    // CODE_NETWORK, and any other result, such as RESULT_CANCELED when the user
                    // backs out, gives CODE_CANCELLED.
                    manager.getListener().onPaymentResult(new PaymentResult(PaymentResult.FAILURE,
                            resultCode == RESULT_OK ? PaymentResult.CODE_NETWORK : PaymentResult.CODE_CANCELLED,
                            "支付未完成"));
                }
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }
}
