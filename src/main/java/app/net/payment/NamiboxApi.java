/*
 * Declares order lifecycle calls, each answered through a callback: create, query, refund and
 * cancel. Only creation yields a typed NamiboxOrder; the other three return plain strings.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.auth.data.v2.NamiboxOrder;

public interface NamiboxApi {
    void createOrder(String appId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     Callback2<NamiboxOrder> callback);


    /**
     * The query passes the merchant and platform order ids, product, amount, open id, ext,
     * signature fields and version as separate strings.
     */
    void queryOrder(String mhOrderId,
                    String orderId,
                    String productId,
                    String amount,
                    String openId,
                    String ext,
                    String sign,
                    String signType,
                    String version,
                    Callback2<String> callback);

    void refundOrder(String mhOrderId,
                     String orderId,
                     String openId,
                     String refundReason,
                     Callback2<String> callback);

    /**
     * Cancelling takes only the ext string, a parameter the query call also carries.
     */
    void cancelOrder(String ext,
                     Callback2<String> callback);
}
