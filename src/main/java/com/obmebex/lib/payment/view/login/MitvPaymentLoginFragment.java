/*
 * Adds nothing to the base login fragment, so all behavior is inherited.
 */
package com.obmebex.lib.payment.view.login;

import com.obmebex.lib.payment.base.login.BasePaymentLoginFragment;

public class MitvPaymentLoginFragment extends BasePaymentLoginFragment {
}
