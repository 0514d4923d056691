/*
 * Declares a request for a signature string built from an app id and details.
 */
package app.net.payment;

import app.net.callback.Callback2;

public interface SignApi {

    void requestSign(String appId,
                     String details,
                     Callback2<String> callback);
}
