/*
 * Wraps one DangbeitvOrderApi call in an ApiClient.Request and leaves sending, status checks and
 * JSON reading of the DangbeitvOrder to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.DangbeitvApi;
import app.payment.api.DangbeitvOrderApi;
import com.obmebex.ws.payment.data.v2_0.DangbeitvOrder;

/**
 * Creates a Dangbei TV order on the game's server (DangbeitvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class DangbeitvApiImpl implements DangbeitvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<DangbeitvOrder> callback) {
        // The parameters are final so the anonymous Request can capture them; any exception while
        // building the call reaches callback.onFailure.
        ApiClient.enqueue(DangbeitvOrderApi.class, new ApiClient.Request<DangbeitvOrderApi, DangbeitvOrder>() {
            @Override
            public retrofit2.Call<DangbeitvOrder> call(DangbeitvOrderApi api) {
                // All six arguments are strings, so their order must match createDangbeitvOrder
                // exactly; a swap would still compile.
                return api.createDangbeitvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
