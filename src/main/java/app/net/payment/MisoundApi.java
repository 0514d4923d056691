/*
 * Declares a single call that creates an order from an app id, product strings and details, and
 * answers with a MisoundOrder.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.payment.data.v2_0.MisoundOrder;

public interface MisoundApi {

    void createOrder(String appId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     Callback2<MisoundOrder> callback);
}
