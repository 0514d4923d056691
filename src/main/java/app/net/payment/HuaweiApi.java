/*
 * Declares order creation, which unlike most order calls here also takes a user id, and answers
 * with a HuaweiOrder. Order querying answers with a plain string.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.auth.data.v2.HuaweiOrder;

public interface HuaweiApi {

    void createOrder(String appId,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     String userId,
                     Callback2<HuaweiOrder> callback);

    /**
     * The query takes the order, purchase token, product, amount, time and signature fields as
     * separate strings.
     */
    void queryOrder(String orderId,
                    String purchaseToken,
                    String productId,
                    String amount,
                    String stime,
                    String times,
                    String errMsg,
                    String sign,
                    String sigTyp,
                    String notifyUrl,
                    String version,
                    Callback2<String> callback);
}
