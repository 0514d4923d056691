package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.PaymentQueryApi;
import app.payment.api.CoinTransactionApi;

/**
 * Books a coin transaction of a user on the game's server (CoinTransactionApi): the arguments
 * go, in order, to the user id in the path and the value, module_id, source_type and
 * source_name fields.
 */
public class PaymentQueryApiImpl implements PaymentQueryApi {

    @Override
    public void queryOrder(final int userId, final int value, final String moduleId, final String sourceType,
                           final String sourceName, Callback2<String> callback) {
        ApiClient.enqueue(CoinTransactionApi.class, new ApiClient.Request<CoinTransactionApi, String>() {
            @Override
            public retrofit2.Call<String> call(CoinTransactionApi api) {
                return api.createCoinTransaction(userId, value, moduleId, sourceType, sourceName);
            }
        }, callback);
    }
}
