/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and its call method passes them to TmalltvOrderApi.createTmalltvOrder.
 * ApiClient.enqueue receives that request with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.TmalltvApi;
import app.payment.api.TmalltvOrderApi;
import com.obmebex.ws.payment.data.v2_0.TmalltvOrder;

/**
 * Creates a Tmall TV order on the game's server (TmalltvOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class TmalltvApiImpl implements TmalltvApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<TmalltvOrder> callback) {
        // Nothing here checks or converts the arguments, so null or empty strings reach
        // createTmalltvOrder as they are. The callback goes to ApiClient.enqueue unchanged.
        ApiClient.enqueue(TmalltvOrderApi.class, new ApiClient.Request<TmalltvOrderApi, TmalltvOrder>() {
            @Override
            public retrofit2.Call<TmalltvOrder> call(TmalltvOrderApi api) {
                return api.createTmalltvOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
