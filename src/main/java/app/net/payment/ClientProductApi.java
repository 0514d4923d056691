/*
 * Declares product lookups that answer through callbacks. ClientProduct lists come by app and
 * client id, through an overload that also takes a purchase channel, or by user id. Product codes
 * and product ids come back as plain string lists keyed by a parameter named t.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.List;

public interface ClientProductApi {
    void listProducts(String appId,
                      String clientId,
                      Callback2<List<ClientProduct>> callback);


    void listProducts(String appId,
                      String clientId,
                      String purchaseChannel,
                      Callback2<List<ClientProduct>> callback);

    void listProductCodes(String clientId,
                          String t,
                          Callback2<List<String>> callback);

    void listProductIds(String t,
                        Callback2<List<String>> callback);

    void listUserProducts(String userId,
                          Callback2<List<ClientProduct>> callback);
}
