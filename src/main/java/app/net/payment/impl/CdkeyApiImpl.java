/*
 * Two calls on the server's CdkeyApi, written with its full name because this class implements a
 * different interface of the same simple name; both go through ApiClient.enqueue.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.CdkeyApi;
import com.obmebex.lib.gdx.core.data.web.StringResponse;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import java.util.List;

/**
 * Cdkeys on the game's server (app.payment.api.CdkeyApi): a key's state (errorCode 0: valid and
 * not used yet, -2: used, anything else: refused) and the keys of a user.
 */
public class CdkeyApiImpl implements CdkeyApi {

    /**
     * Only checks the key through verifyCdkey; a 2xx StringResponse carries the outcome, while a
     * non-2xx status or unreadable body reaches onFailure.
     */
    @Override
    public void redeemCdkey(final String cdkey, Callback2<StringResponse> callback) {
        ApiClient.enqueue(app.payment.api.CdkeyApi.class, new ApiClient.Request<app.payment.api.CdkeyApi, StringResponse>() {
            @Override
            public retrofit2.Call<StringResponse> call(app.payment.api.CdkeyApi api) {
                return api.verifyCdkey(cdkey);
            }
        }, callback);
    }

    /**
     * The arguments go, in order, to the user id in the path and the version query.
     */
    @Override
    public void queryCdkeys(final String uid, final String version, Callback2<List<CdkeyInfo>> callback) {
        // The List<CdkeyInfo> answer type lets JsonConverterFactory read a JSON array into an
        // ArrayList of CdkeyInfo objects.
        ApiClient.enqueue(app.payment.api.CdkeyApi.class, new ApiClient.Request<app.payment.api.CdkeyApi, List<CdkeyInfo>>() {
            @Override
            public retrofit2.Call<List<CdkeyInfo>> call(app.payment.api.CdkeyApi api) {
                return api.listCdkeys(uid, version);
            }
        }, callback);
    }
}
