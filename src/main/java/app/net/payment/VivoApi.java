/*
 * Declares order creation keyed by an order id, plus product fields and details, and answers with
 * a VivoOrder.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.payment.data.v2_0.VivoOrder;

public interface VivoApi {

    void createOrder(String orderId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     Callback2<VivoOrder> callback);
}
