/*
 * Builds a pay screen body in code: a line with the product id of the purchase PaymentManager
 * holds, an empty row for a keyboard, and a confirm button. Once the view exists, the store's
 * subclass adds behaviour in setupViews, and it can call onPaymentUnavailable to report a failure
 * and close the screen.
 */
package com.obmebex.lib.payment.view.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.model.PaymentResult;

/**
 * The body of a pay screen: a line that shows the purchase (inputView), the store's pay keyboard
 * (keyboardView) and a confirm button (confirmView). The store's subclass wires them up in
 * {@link #setupViews()}.
 */
public abstract class BasePaymentPayFragment extends Fragment {

    protected TextView inputView;
    protected LinearLayout keyboardView;
    protected Button confirmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        inputView = new TextView(getActivity());
        // Read once, while the view is built: a null purchase leaves the line blank, and a
        // purchase set later does not show.
        PaymentManager.Purchase purchase = PaymentManager.getInstance().getPurchase();
        inputView.setText(purchase != null ? purchase.productId : "");
        root.addView(inputView);

        keyboardView = new LinearLayout(getActivity());
        root.addView(keyboardView);

        // No click listener is set here, so the button does nothing until setupViews adds one.
        confirmView = new Button(getActivity());
        confirmView.setText("确定");
        root.addView(confirmView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the three view fields are set when the subclass
        // uses them.
        setupViews();
    }

    protected abstract void setupViews();

    /**
     * No payment can be made now: the listener hears the failure and the pay screen closes.
     */
    protected void onPaymentUnavailable() {
        if (PaymentManager.getInstance().getListener() != null) {
            PaymentManager.getInstance().getListener()
                    .onPaymentResult(new PaymentResult(PaymentResult.FAILURE, PaymentResult.CODE_UNAVAILABLE, "暂时无法支付，请检查网络设置后重试"));
        }
        // getActivity is null once the fragment is detached; then only the listener is told and
        // nothing is closed.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
