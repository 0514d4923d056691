/*
 * Wraps one HuaweitvOrderApi call in an ApiClient.Request and leaves sending, status checks and
 * JSON reading of the HuaweitvOrder to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.HuaweitvApi;
import app.payment.api.HuaweitvOrderApi;
import com.obmebex.ws.payment.data.v2_0.HuaweitvOrder;

/**
 * Creates a Huawei TV order on the game's server (HuaweitvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class HuaweitvApiImpl implements HuaweitvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<HuaweitvOrder> callback) {
        // The parameters are final so the anonymous Request can capture them; any exception while
        // building the call reaches callback.onFailure.
        ApiClient.enqueue(HuaweitvOrderApi.class, new ApiClient.Request<HuaweitvOrderApi, HuaweitvOrder>() {
            @Override
            public retrofit2.Call<HuaweitvOrder> call(HuaweitvOrderApi api) {
                // All six arguments are strings, so their order must match createHuaweitvOrder
                // exactly; a swap would still compile.
                return api.createHuaweitvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
