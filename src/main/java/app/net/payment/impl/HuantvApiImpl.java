/*
 * Wraps one HuantvOrderApi call in an ApiClient.Request and leaves sending, status checks and JSON
 * reading of the HuantvOrder to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.HuantvApi;
import app.payment.api.HuantvOrderApi;
import com.obmebex.ws.payment.data.v2_0.HuantvOrder;

/**
 * Creates a Huan TV order on the game's server (HuantvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class HuantvApiImpl implements HuantvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<HuantvOrder> callback) {
        // The final parameters are captured by the anonymous Request; an exception while building
        // the call ends in callback.onFailure.
        ApiClient.enqueue(HuantvOrderApi.class, new ApiClient.Request<HuantvOrderApi, HuantvOrder>() {
            @Override
            public retrofit2.Call<HuantvOrder> call(HuantvOrderApi api) {
                // All six arguments are strings, so their order must match createHuantvOrder
                // exactly; a swap would still compile.
                return api.createHuantvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
