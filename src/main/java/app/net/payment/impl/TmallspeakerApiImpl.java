/*
 * Sends one create-order request per createOrder call. An anonymous ApiClient.Request captures the
 * six strings, and its call method hands them to TmallspeakerOrderApi.createTmallspeakerOrder.
 * ApiClient.enqueue gets that request together with the callback.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.TmallspeakerApi;
import app.payment.api.TmallspeakerOrderApi;
import com.obmebex.ws.payment.data.v2_0.TmallspeakerOrder;

/**
 * Creates a Tmall speaker order on the game's server (TmallspeakerOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class TmallspeakerApiImpl implements TmallspeakerApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<TmallspeakerOrder> callback) {
        // The arguments reach the server call unchanged and in the order received, so two strings
        // swapped by the caller go unnoticed here. The callback is the only way the answer comes
        // back.
        ApiClient.enqueue(TmallspeakerOrderApi.class, new ApiClient.Request<TmallspeakerOrderApi, TmallspeakerOrder>() {
            @Override
            public retrofit2.Call<TmallspeakerOrder> call(TmallspeakerOrderApi api) {
                return api.createTmallspeakerOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
