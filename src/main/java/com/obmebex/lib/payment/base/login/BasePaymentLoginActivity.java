package com.obmebex.lib.payment.base.login;

import common.base.android.app.BaseActivity;

/**
 * The login screen of a store; the store's subclass sets its layout, which holds the store's
 * login fragment.
 */
public class BasePaymentLoginActivity extends BaseActivity {
}
