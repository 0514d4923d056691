/*
 * Declares user calls that answer through callbacks: listing user ids for an app, fetching tokens,
 * payment info, login, WxInfo and user info. There are two token calls: getToken takes a method,
 * app id, type and details, while getUserToken takes only a type.
 */
package app.net.payment;

import app.net.callback.Callback2;
import com.obmebex.ws.payment.data.v2_0.UserInfo;
import com.obmebex.ws.payment.data.v2_0.UserPaymentInfo;
import com.obmebex.ws.wx.WxInfo;

import java.util.List;

public interface UserApi {

    void listUserIds(String appId,
                     Callback2<List<String>> callback);

    void getToken(String method,
                  String appId,
                  String type,
                  String details,
                  Callback2<String> callback);

    /**
     * clientFields is the only array parameter among these calls, so several field names go in one
     * request.
     */
    void queryPaymentInfo(String orderId,
                          String appId,
                          String details,
                          String status,
                          String platform,
                          String[] clientFields,
                          Callback2<UserPaymentInfo> callback);

    /**
     * The login call takes the order, app, platform, details, time, nickname and avatar as strings
     * and answers with a UserInfo.
     */
    void login(String orderId,
               String appId,
               String platform,
               String details,
               String _time,
               String nickname,
               String avatar,
               Callback2<UserInfo> userPaymentInfoCallback);

    void getWxInfo(String channel,
                   Callback2<WxInfo> callback);

    void getUserInfo(String platform,
                     Callback2<UserInfo> callback);

    void getUserToken(String type,
                      Callback2<String> callback);
}
