/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and its call method passes them to VivoOrderApi.createVivoOrder. ApiClient.enqueue
 * receives that request with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.VivoApi;
import app.payment.api.VivoOrderApi;
import com.obmebex.ws.payment.data.v2_0.VivoOrder;

/**
 * Creates a vivo order on the game's server (VivoOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class VivoApiImpl implements VivoApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<VivoOrder> callback) {
        // createOrder returns nothing, so the answer for this order can come only through the
        // callback handed to ApiClient.enqueue.
        ApiClient.enqueue(VivoOrderApi.class, new ApiClient.Request<VivoOrderApi, VivoOrder>() {
            @Override
            public retrofit2.Call<VivoOrder> call(VivoOrderApi api) {
                return api.createVivoOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
