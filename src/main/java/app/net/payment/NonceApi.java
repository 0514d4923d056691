/*
 * Declares one call that fetches a nonce string through a callback.
 */
package app.net.payment;

import app.net.callback.Callback2;

public interface NonceApi {

    void requestNonce(Callback2<String> callback);
}
