package com.obmebex.lib.payment.view.pay;

import common.base.android.app.BaseActivity;

/**
 * The pay screen of a store; the store's subclass sets its layout, which holds the store's pay
 * fragment.
 */
public class BasePaymentPayActivity extends BaseActivity {
}
