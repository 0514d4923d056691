/*
 * Sends one create-order request per createOrder call. The six strings, with useCoin last, are
 * captured by an anonymous ApiClient.Request, whose call method hands them to
 * MisoundOrderApi.createMisoundOrder. ApiClient.enqueue gets that request together with the
 * callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.MisoundApi;
import app.payment.api.MisoundOrderApi;
import com.obmebex.ws.payment.data.v2_0.MisoundOrder;

/**
 * Creates a Xiaomi sound order on the game's server (MisoundOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class MisoundApiImpl implements MisoundApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<MisoundOrder> callback) {
        // Nothing here checks or converts the arguments, so null or empty strings reach
        // createMisoundOrder as they are. The callback passes through untouched.
        ApiClient.enqueue(MisoundOrderApi.class, new ApiClient.Request<MisoundOrderApi, MisoundOrder>() {
            @Override
            public retrofit2.Call<MisoundOrder> call(MisoundOrderApi api) {
                return api.createMisoundOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
