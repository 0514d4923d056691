/*
 * Declares order creation keyed by an order id rather than an app id, with no details argument,
 * and yields a MiOrder.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.payment.data.v2_0.MiOrder;

public interface MiApi {

    void createOrder(String orderId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     Callback2<MiOrder> callback);
}
