/*
 * Polls for a payment result. After setup it checks whether platform payment is available, then
 * asks PaymentChecker for the outcome again and again while the fragment is resumed. Two timer
 * chains share the handler and the paused, pollAttempts and failureCount fields, and a second
 * failure reports an error and finishes the activity.
 */
package com.obmebex.lib.payment.view.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.handler.query.PaymentChecker;
import com.obmebex.lib.payment.model.PaymentResult;

import common.base.android.app.BaseActivity;
import common.base.util.system.SystemInfo;

public class MitvPaymentPayFragment extends BasePaymentPayFragment {
	private static final int MAX_ATTEMPTS = 3;

	private Handler handler;
	private boolean paused;
	private int pollAttempts;
	private int failureCount;

	// 轮询支付结果，失败两次后放弃
	private void pollPayment() {
		pollAttempts++;

		PaymentChecker.with((BaseActivity) getActivity()).check(new PaymentChecker.Callback() {
			@Override
			public void onFailure() {
				failureCount++;

				// On the first failure, failureCount becomes 1, pollAttempts is reset and a retry
				// runs after 1 s. On the second failure it becomes 2, so the listener gets the
				// error and the activity closes.
				if (!paused && failureCount < 2) {
					pollAttempts = 0;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!paused) {
								pollPayment();
							}
						}
					}, 1000);
				} else {
					if (PaymentManager.getInstance().getListener() != null) {
						PaymentManager.getInstance().getListener()
								.onPaymentResult(new PaymentResult(1, 3, "支付失败，请检查网络设置后重试"));
					}
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().finish();
					}
				}
			}
		});

		// Each call also schedules another poll 2 s later. That chain stops once pollAttempts
		// reaches MAX_ATTEMPTS, for example after the third poll when nothing has failed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!paused && pollAttempts < MAX_ATTEMPTS && failureCount < 2) {
					pollPayment();
				}
			}
		}, 2000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupViews and pollPayment post to this handler, so it must exist before either one
		// runs.
		this.handler = new Handler();
		this.pollAttempts = 0;
		this.failureCount = 0;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.paused = false;
	}

	@Override
	protected void setupViews() {
		keyboardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		keyboardView.setVisibility(View.VISIBLE);
		keyboardView.setFocusable(true);
		confirmView.setFocusable(true);

		inputView.setFocusable(false);
		keyboardView.requestFocus();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (SystemInfo.Payment.isAvailable()) {
					if (getActivity() != null && getActivity() instanceof MitvPaymentPayActivity) {
						((MitvPaymentPayActivity) getActivity()).requestFinish();
					}

					// Because requestFinish was called just above, the host activity backs out on
					// its next onResume.
					pollPayment();
				} else {
					onPaymentUnavailable();
				}
			}
		}, 300);
	}
}
