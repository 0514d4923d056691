/*
 * Each method builds one IdentifierApi call and hands it to ApiClient.enqueue, which sends it
 * asynchronously and reports to the given callback; nothing is kept between calls.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.AccountApi;
import app.payment.api.IdentifierApi;
import com.obmebex.lib.gdx.core.data.web.StringResponse;

/**
 * The device's identifier on the game's server (IdentifierApi): a new identifier, binding it to
 * a phone number, and the phone number bound to it.
 */
public class AccountApiImpl implements AccountApi {

    /**
     * Asks the server to create an identifier; the StringResponse read from the answer goes to
     * callback.onSuccess.
     */
    @Override
    public void fetchInfo(Callback2<StringResponse> callback) {
        // The call is only built inside enqueue, whose catch turns an error while building it into
        // callback.onFailure.
        ApiClient.enqueue(IdentifierApi.class, new ApiClient.Request<IdentifierApi, StringResponse>() {
            @Override
            public retrofit2.Call<StringResponse> call(IdentifierApi api) {
                return api.createIdentifier();
            }
        }, callback);
    }

    /**
     * The answer is declared as a plain String, so JsonConverterFactory passes the body's text
     * through without reading it as JSON.
     */
    @Override
    public void bindAccount(final String identifier, final String phoneNumber, Callback2<String> callback) {
        ApiClient.enqueue(IdentifierApi.class, new ApiClient.Request<IdentifierApi, String>() {
            @Override
            public retrofit2.Call<String> call(IdentifierApi api) {
                return api.bindIdentifier(identifier, phoneNumber);
            }
        }, callback);
    }

    /**
     * The phone number bound to the identifier (errorCode 0 with the number, else refused).
     */
    @Override
    public void unbindAccount(final String identifier, Callback2<StringResponse> callback) {
        // Only the identifier is sent; the StringResponse comes back through the same enqueue path
        // as the other calls.
        ApiClient.enqueue(IdentifierApi.class, new ApiClient.Request<IdentifierApi, StringResponse>() {
            @Override
            public retrofit2.Call<StringResponse> call(IdentifierApi api) {
                return api.getPhoneNumber(identifier);
            }
        }, callback);
    }
}
