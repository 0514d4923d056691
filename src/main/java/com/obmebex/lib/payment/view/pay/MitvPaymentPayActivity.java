/*
 * Payment screen that can be told to close itself: requestFinish sets a flag, and the next
 * onResume acts on it through onBackPressed.
 */
package com.obmebex.lib.payment.view.pay;

import android.os.Bundle;

import com.obmebex.lib.payment.R;

public class MitvPaymentPayActivity extends BasePaymentPayActivity {

	private boolean finishRequested;

	public void requestFinish() {
		finishRequested = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_pay);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (finishRequested) {
			onBackPressed();
		}
	}
}
