/*
 * Wraps one BaiduspeakerOrderApi call in an ApiClient.Request; sending, status checks and JSON
 * reading of the BaiduspeakerOrder are all done by ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.BaiduSpeakerApi;
import app.payment.api.BaiduspeakerOrderApi;
import com.obmebex.ws.payment.data.v2_0.BaiduspeakerOrder;

/**
 * Creates a Baidu speaker order on the game's server (BaiduspeakerOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class BaiduSpeakerApiImpl implements BaiduSpeakerApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<BaiduspeakerOrder> callback) {
        // The final parameters are captured by the anonymous Request; an exception while building
        // the call ends in callback.onFailure.
        ApiClient.enqueue(BaiduspeakerOrderApi.class, new ApiClient.Request<BaiduspeakerOrderApi, BaiduspeakerOrder>() {
            @Override
            public retrofit2.Call<BaiduspeakerOrder> call(BaiduspeakerOrderApi api) {
                // The six arguments are all strings, so their order must follow
                // createBaiduspeakerOrder's parameters; a swap would still compile.
                return api.createBaiduspeakerOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
