/*
 * Declares one order-creation call from an app id, the product's id, name, price and description,
 * and details, answering with a HisensetvOrder.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.payment.data.v2_0.HisensetvOrder;

public interface HisensetvApi {

    void createOrder(String appId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     Callback2<HisensetvOrder> callback);
}
