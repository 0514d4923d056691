/*
 * Keeps the payment state of the process in one instance: the store's IAPHandler, the host
 * Activity, the UserApi, and the purchase and listener of the current payment. startPayment
 * records the purchase and listener, then calls the handler, which reads them back through
 * getPurchase and getListener. Afterwards the pay screen asks the server through getUserApi and
 * reports to that same listener. The handler and the activity must be set before paying, or the
 * payment fails at once.
 */
package com.obmebex.lib.payment;

import android.app.Activity;

import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.payment.model.PaymentResult;

import app.net.payment.UserApi;
import app.plugin.AccountService;

/**
 * The payment of this run: the store's payment handler, the purchase under way, the listener that
 * hears its result, and the server API that tells whether it is paid. {@link #Login} is the
 * account service (set with UserSession.setAccount) and {@link #Session} the user session.
 */
public class PaymentManager {

    /**
     * Hears the result of a payment.
     */
    public interface PaymentListener {
        void onPaymentResult(PaymentResult result);
    }

    /**
     * A purchase under way: who buys which product of which module, through which channel.
     */
    public static class Purchase {
        public final String userId;
        public final String productId;
        public final String moduleId;
        public final String channel;

        public Purchase(String userId, String productId, String moduleId, String channel) {
            this.userId = userId;
            this.productId = productId;
            this.moduleId = moduleId;
            this.channel = channel;
        }
    }

    /**
     * The user session slot.
     */
    public static class SessionSlot {
        public UserSession get() {
            return UserSession.getInstance();
        }

        /**
         * Replaces the session; null drops it.
         */
        public void set(UserSession session) {
            UserSession.set(session);
        }
    }

    public static AccountService Login;

    public static final SessionSlot Session = new SessionSlot();

    /**
     * Created when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final PaymentManager instance = new PaymentManager();

    /**
     * These fields are volatile, so a value set on one thread, such as the UI thread, is seen by
     * the callback threads that read it later.
     */
    private volatile PaymentListener listener;
    private volatile IAPHandler handler;
    private volatile Purchase purchase;
    private volatile UserApi userApi;
    private volatile Activity activity;

    public static PaymentManager getInstance() {
        return instance;
    }

    public PaymentListener getListener() {
        return listener;
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public IAPHandler getHandler() {
        return handler;
    }

    public void setHandler(IAPHandler handler) {
        this.handler = handler;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    /**
     * The activity that the store's screens start from.
     */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts paying for a purchase with the store's handler; the listener hears the result. Without
     * a handler or an activity the listener hears at once that no payment can be made.
     */
    public void startPayment(Purchase purchase, PaymentListener listener) {
        // Purchase and listener are stored before the checks, so they stay set even when the
        // payment fails at once, and the handler can read them back through the getters.
        this.purchase = purchase;
        this.listener = listener;
        // The volatile fields are copied once, so a concurrent setHandler(null) or
        // setActivity(null) between the check and the call cannot hand null to the call.
        IAPHandler iapHandler = handler;
        Activity host = activity;
        if (iapHandler == null || host == null) {
            if (listener != null) {
                // Runs synchronously on the caller's thread, before startPayment returns.
                listener.onPaymentResult(new PaymentResult(PaymentResult.FAILURE, PaymentResult.CODE_UNAVAILABLE, "暂时无法支付"));
            }
            return;
        }
        iapHandler.startPaymentActivity(host);
    }

    public UserApi getUserApi() {
        return userApi;
    }

    public void setUserApi(UserApi userApi) {
        this.userApi = userApi;
    }
}
