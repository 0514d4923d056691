/*
 * Launches the payment and login screens for the IAPHandler contract, posting each launch to the
 * given activity's UI thread.
 */
package com.obmebex.lib.payment.handler;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.lib.payment.IAPHandler;
import com.obmebex.lib.payment.view.login.MitvPaymentLoginActivity;
import com.obmebex.lib.payment.view.pay.MitvPaymentPayActivity;

public class MitvIAPHandler implements IAPHandler {
	@Override
	public void startPaymentActivity(final Activity activity) {
		activity.runOnUiThread(new Runnable() { // 需要主线程触发
			public void run() {
				Intent intent = new Intent(activity, MitvPaymentPayActivity.class);
				// NEW_TASK with CLEAR_TASK clears the target task and starts the pay screen as its
				// root, while NO_HISTORY removes it from the stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public void startLoginActivity(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(activity, MitvPaymentLoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
		});
	}
}
