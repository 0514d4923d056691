/*
 * Declares a status lookup by a status number, answered as a string.
 */
package app.net.payment;

import app.net.callback.Callback2;

public interface StatusApi {

    void queryStatus(String statusNo,
                     Callback2<String> callback);
}
