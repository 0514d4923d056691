package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.NonceApi;
import app.payment.api.VersionApi;

/**
 * Asks the game's server for its answer at "version" (VersionApi), the one call without
 * arguments that answers a String.
 */
public class NonceApiImpl implements NonceApi {

    @Override
    public void requestNonce(Callback2<String> callback) {
        ApiClient.enqueue(VersionApi.class, new ApiClient.Request<VersionApi, String>() {
            @Override
            public retrofit2.Call<String> call(VersionApi api) {
                return api.getVersion();
            }
        }, callback);
    }
}
