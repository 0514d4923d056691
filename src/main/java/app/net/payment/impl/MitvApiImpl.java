/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and when its call method runs it passes them to MitvOrderApi.createMitvOrder. That
 * request and the callback go to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.MitvApi;
import app.payment.api.MitvOrderApi;
import com.obmebex.ws.payment.data.v2_0.MitvOrder;

/**
 * Creates a Xiaomi TV order on the game's server (MitvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class MitvApiImpl implements MitvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<MitvOrder> callback) {
        ApiClient.enqueue(MitvOrderApi.class, new ApiClient.Request<MitvOrderApi, MitvOrder>() {
            @Override
            public retrofit2.Call<MitvOrder> call(MitvOrderApi api) {
                // The arguments reach the server call unchanged and in the order received, so two
                // strings swapped by the caller go unnoticed here.
                return api.createMitvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
