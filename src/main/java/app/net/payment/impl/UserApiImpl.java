/*
 * Adapts the app's UserApi interface to the server's interface of the same simple name, which is
 * why the server one is always written fully qualified. Every method except getWxInfo builds an
 * anonymous ApiClient.Request around exactly one server call. It then passes that request with the
 * callback to ApiClient.enqueue. The method names on the app side often differ from the server
 * calls they make, so each method's comment names the call it actually performs.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.UserApi;
import com.obmebex.ws.payment.data.v2_0.UserInfo;
import com.obmebex.ws.payment.data.v2_0.UserPaymentInfo;
import com.obmebex.ws.wx.WxInfo;

import java.util.List;

/**
 * Users on the game's server (app.payment.api.UserApi). Each call passes its arguments, in
 * order, to the server call named at it.
 */
public class UserApiImpl implements UserApi {

    /**
     * The server interface's class, given to every ApiClient.enqueue call here so that all
     * requests are built from the same interface.
     */
    private static final Class<app.payment.api.UserApi> API = app.payment.api.UserApi.class;

    /**
     * The modules the user bought (users/{uid}/modules/purchase).
     */
    @Override
    public void listUserIds(final String uid, Callback2<List<String>> callback) {
        // The server answers one String per purchased module, and that list is what the callback
        // gets. UserProductStore.sync reads it as the user's module ids.
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, List<String>>() {
            @Override
            public retrofit2.Call<List<String>> call(app.payment.api.UserApi api) {
                return api.getUserModules(uid);
            }
        }, callback);
    }

    /**
     * Logs the user out on a device (users/logout/uid/device: uid, app_id, device, device_type).
     */
    @Override
    public void getToken(final String uid, final String appId, final String device, final String deviceType,
                         Callback2<String> callback) {
        // On the app side this is getToken, but the server call is the device logout.
        // UserAccountService.logout relies on it for exactly that.
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, String>() {
            @Override
            public retrofit2.Call<String> call(app.payment.api.UserApi api) {
                return api.logoutUserDevice(uid, appId, device, deviceType);
            }
        }, callback);
    }

    /**
     * The user's products (users/{uid}/products: channel, version, device_id, device_model and
     * the modules asked about).
     */
    @Override
    public void queryPaymentInfo(final String uid, final String channel, final String version, final String deviceId,
                                 final String deviceModel, final String[] modules,
                                 Callback2<UserPaymentInfo> callback) {
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, UserPaymentInfo>() {
            @Override
            public retrofit2.Call<UserPaymentInfo> call(app.payment.api.UserApi api) {
                // The modules array goes to the server call as it is, without a copy or a check.
                return api.getUserProducts(uid, channel, version, deviceId, deviceModel, modules);
            }
        }, callback);
    }

    /**
     * Logs an account in on a device (users/login/account/device: account_id, account_type,
     * extras, old_account_id, app_id, device, device_type).
     */
    @Override
    public void login(final String accountId, final String accountType, final String extras, final String oldAccountId,
                      final String appId, final String device, final String deviceType,
                      Callback2<UserInfo> callback) {
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, UserInfo>() {
            @Override
            public retrofit2.Call<UserInfo> call(app.payment.api.UserApi api) {
                // The seven strings go in the order received. UserAccountService.send fills the
                // last three from its own appId, device and deviceType.
                return api.loginUserAccount(accountId, accountType, extras, oldAccountId, appId, device, deviceType);
            }
        }, callback);
    }

    /**
     * The server API of this version has no call for the WeChat info, so this always fails.
     */
    @Override
    public void getWxInfo(String channel, Callback2<WxInfo> callback) {
        // No request is built. The failure reaches the callback at once, on the calling thread.
        callback.onFailure(new UnsupportedOperationException("the server API has no WeChat info call"));
    }

    /**
     * The user's account (users/{uid}/account).
     */
    @Override
    public void getUserInfo(final String uid, Callback2<UserInfo> callback) {
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, UserInfo>() {
            @Override
            public retrofit2.Call<UserInfo> call(app.payment.api.UserApi api) {
                // UserAccountService.fetchUserInfo calls this with the numeric user id turned into
                // a String.
                return api.getUserAccount(uid);
            }
        }, callback);
    }

    /**
     * Sends a login code to a phone number (users/sms/{phone_number}).
     */
    @Override
    public void getUserToken(final String phoneNumber, Callback2<String> callback) {
        ApiClient.enqueue(API, new ApiClient.Request<app.payment.api.UserApi, String>() {
            @Override
            public retrofit2.Call<String> call(app.payment.api.UserApi api) {
                // On the app side this is getUserToken, but the server call sends a login code.
                // Its String answer goes to the callback.
                return api.sendSms(phoneNumber);
            }
        }, callback);
    }
}
