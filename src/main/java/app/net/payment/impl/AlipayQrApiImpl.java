/*
 * Wraps one AlipayQrOrderApi call in an ApiClient.Request and leaves sending, status checks and
 * JSON reading of the AlipayQROrder to ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.AlipayQrApi;
import app.payment.api.AlipayQrOrderApi;
import com.obmebex.ws.payment.data.v2_0.AlipayQROrder;

/**
 * Creates a Alipay QR order on the game's server (AlipayQrOrderApi): the arguments go, in order, to the user id
 * in the path and the product_id, app_id, module_id, channel and use_coin fields.
 */
public class AlipayQrApiImpl implements AlipayQrApi {

    @Override
    public void createOrder(final String userId,
                            final String productId,
                            final String appId,
                            final String moduleId,
                            final String channel,
                            final String useCoin,
                            Callback2<AlipayQROrder> callback) {
        // The parameters are final so the anonymous Request can capture them; any exception while
        // building the call reaches callback.onFailure.
        ApiClient.enqueue(AlipayQrOrderApi.class, new ApiClient.Request<AlipayQrOrderApi, AlipayQROrder>() {
            @Override
            public retrofit2.Call<AlipayQROrder> call(AlipayQrOrderApi api) {
                // All six arguments are strings, so their order must match createAlipayQrOrder
                // exactly; a swap would still compile.
                return api.createAlipayQrOrder(userId, productId, appId, moduleId, channel, useCoin);
            }
        }, callback);
    }
}
