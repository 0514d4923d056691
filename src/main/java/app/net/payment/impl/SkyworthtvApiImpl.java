/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and its call method hands them to SkyworthtvOrderApi.createSkyworthtvOrder.
 * ApiClient.enqueue gets that request with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.SkyworthtvApi;
import app.payment.api.SkyworthtvOrderApi;
import com.obmebex.ws.payment.data.v2_0.SkyworthtvOrder;

/**
 * Creates a Skyworth TV order on the game's server (SkyworthtvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class SkyworthtvApiImpl implements SkyworthtvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<SkyworthtvOrder> callback) {
        // Nothing here checks or converts the arguments, so null or empty strings reach
        // createSkyworthtvOrder as they are, in the order received. The callback passes through
        // untouched.
        ApiClient.enqueue(SkyworthtvOrderApi.class, new ApiClient.Request<SkyworthtvOrderApi, SkyworthtvOrder>() {
            @Override
            public retrofit2.Call<SkyworthtvOrder> call(SkyworthtvOrderApi api) {
                return api.createSkyworthtvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
