/*
 * Login screen that keeps the base login behavior and only swaps in its own layout after the base
 * setup.
 */
package com.obmebex.lib.payment.view.login;

import android.os.Bundle;

import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.base.login.BasePaymentLoginActivity;

public class MitvPaymentLoginActivity extends BasePaymentLoginActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_login_mitv);
	}
}
