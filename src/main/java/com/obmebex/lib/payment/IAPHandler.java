/*
 * Defines the two entry points a store plugs in; PaymentManager.startPayment calls
 * startPaymentActivity with the activity it holds.
 */
package com.obmebex.lib.payment;

import android.app.Activity;

/**
 * The in-app payment of a store: opens the store's pay screen and its login screen.
 */
public interface IAPHandler {

    void startPaymentActivity(Activity activity);

    void startLoginActivity(Activity activity);
}
