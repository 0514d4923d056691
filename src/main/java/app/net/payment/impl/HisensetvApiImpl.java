/*
 * Wraps one HisensetvOrderApi call in an ApiClient.Request and leaves sending, status checks and
 * JSON reading of the HisensetvOrder to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.HisensetvApi;
import app.payment.api.HisensetvOrderApi;
import com.obmebex.ws.payment.data.v2_0.HisensetvOrder;

/**
 * Creates a Hisense TV order on the game's server (HisensetvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class HisensetvApiImpl implements HisensetvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<HisensetvOrder> callback) {
        // The parameters are final so the anonymous Request can capture them; any exception while
        // building the call reaches callback.onFailure.
        ApiClient.enqueue(HisensetvOrderApi.class, new ApiClient.Request<HisensetvOrderApi, HisensetvOrder>() {
            @Override
            public retrofit2.Call<HisensetvOrder> call(HisensetvOrderApi api) {
                // All six arguments are strings, so their order must match createHisensetvOrder
                // exactly; a swap would still compile.
                return api.createHisensetvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
