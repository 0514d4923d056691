/*
 * Declares callback-based account calls: fetching info, binding a client id with a token, and
 * unbinding a client id.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.lib.gdx.core.data.web.StringResponse;

public interface AccountApi {
    void fetchInfo(Callback2<StringResponse> callback);

    void bindAccount(String clientId,
                     String token,
                     Callback2<String> callback);

    void unbindAccount(String clientId,
                       Callback2<StringResponse> callback);
}
