/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and its call method passes them to OppoOrderApi.createOppoOrder. ApiClient.enqueue
 * receives that request together with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.OppoApi;
import app.payment.api.OppoOrderApi;
import com.obmebex.ws.payment.data.v2_0.OppoOrder;

/**
 * Creates a Oppo order on the game's server (OppoOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class OppoApiImpl implements OppoApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<OppoOrder> callback) {
        // createOrder returns nothing, so the answer for this order can come only through the
        // callback passed to ApiClient.enqueue.
        ApiClient.enqueue(OppoOrderApi.class, new ApiClient.Request<OppoOrderApi, OppoOrder>() {
            @Override
            public retrofit2.Call<OppoOrder> call(OppoOrderApi api) {
                return api.createOppoOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
