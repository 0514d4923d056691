/*
 * Declares an order query that takes int app and user ids, not strings, and returns a string.
 */
package app.net.payment;

import app.net.callback.Callback2;

public interface PaymentQueryApi {

    void queryOrder(int appId,
                    int userId,
                    String orderId,
                    String device,
                    String platform,
                    Callback2<String> callback);
}
