/*
 * Declares two callback calls: redeeming a token for a string response, and querying CdkeyInfo
 * records by an isAdmin string and a user id.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.lib.gdx.core.data.web.StringResponse;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import java.util.List;

public interface CdkeyApi {

    void redeemCdkey(String token,
                     Callback2<StringResponse> callback);

    void queryCdkeys(String isAdmin,
                     String userId,
                     Callback2<List<CdkeyInfo>> callback);
}
