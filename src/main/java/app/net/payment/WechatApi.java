/*
 * Declares three calls answered through callbacks: a prepay request, order creation that takes an
 * open id and yields a WechatOrder, and an order query by transaction and trade numbers.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.auth.data.v2.WechatOrder;

public interface WechatApi {

    /**
     * totalFee is typed Object here but String in queryOrder, so any value type is accepted at
     * this call.
     */
    void requestPrepay(String transactionId,
                       String version,
                       Object totalFee,
                       Callback2<String> callback);


    void createOrder(String outTradeNo,
                     String productId,
                     String productName,
                     String productPrice,
                     String productDesc,
                     String details,
                     String openId,
                     Callback2<WechatOrder> callback);

    void queryOrder(String transactionId,
                    String outTradeNo,
                    String currencyCode,
                    String totalFee,
                    String openId,
                    String consumerSubId,
                    Callback2<String> callback);
}
