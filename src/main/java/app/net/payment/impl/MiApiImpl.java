/*
 * Sends one create-order request per createOrder call. The five strings are captured by an
 * anonymous ApiClient.Request, and its call method passes them to MiOrderApi.createMiOrder.
 * ApiClient.enqueue then receives that request together with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.MiApi;
import app.payment.api.MiOrderApi;
import com.obmebex.ws.payment.data.v2_0.MiOrder;

/**
 * Creates a Xiaomi order on the game's server (MiOrderApi): the arguments go, in order, to the
 * user id in the path and the product_id, app_id, module_id and channel fields (no use_coin).
 */
public class MiApiImpl implements MiApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            Callback2<MiOrder> callback) {
        // createOrder returns nothing, so the answer can reach the caller only through the
        // callback, which goes to ApiClient.enqueue unchanged.
        ApiClient.enqueue(MiOrderApi.class, new ApiClient.Request<MiOrderApi, MiOrder>() {
            @Override
            public retrofit2.Call<MiOrder> call(MiOrderApi api) {
                return api.createMiOrder(userId, productId, appId, moduleId, channel);
            }
        }, callback);
    }
}
