/*
 * Keeps the logged-in user in one volatile field: login and bind set it through send, logout
 * clears it, and fetchUserInfo refreshes it. sync and checkAccount only wrap fetchUserInfo for
 * their own callback types. A null field means nobody is logged in, and every method reads it
 * before calling the server. Events go through EventBus.post, so listeners run synchronously on
 * the answering thread, before the caller's callback.
 */
package app.plugin;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLoginFailedEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.engine.core.data.SyncCallback;
import app.net.callback.Callback2;
import app.net.payment.UserApi;

/**
 * The account kept on the game's server: logs accounts in and out on this device through the
 * server's user API and posts UserLoginEvent, UserLoginFailedEvent and UserLogoutEvent on the
 * event bus it is given (the app's is WebLauncher.eventBus). Results arrive on the network thread.
 */
public class UserAccountService implements AccountService {

    private final UserApi api;
    private final EventBus eventBus;
    private final String appId;
    private final String device;
    private final String deviceType;

    /**
     * Volatile because the answer callbacks write it while other threads read it.
     */
    private volatile UserInfo userInfo;

    public UserAccountService(UserApi api, EventBus eventBus, String appId, String device, String deviceType) {
        this.api = api;
        this.eventBus = eventBus;
        this.appId = appId;
        this.device = device;
        this.deviceType = deviceType;
    }

    @Override
    public int getMode() {
        return DEFAULT_MODE;
    }

    @Override
    public boolean isLoggedIn() {
        return userInfo != null;
    }

    @Override
    public UserInfo getUserInfo() {
        UserInfo user = userInfo;
        // Never returns null: without a user the default is given, so only isLoggedIn tells the
        // two cases apart.
        return user != null ? user : DEFAULT_USER;
    }

    /**
     * Reads the logged-in user again from the server; nothing to do when nobody is logged in.
     */
    @Override
    public void sync(final SyncCallback s) {
        if (!isLoggedIn()) {
            // Nobody logged in counts as success, reported at once on the calling thread and with
            // no request.
            s.onSuccess();
            return;
        }
        fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                s.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                s.onFailure(throwable);
            }
        });
    }

    /**
     * Succeeds when the server still knows the logged-in user.
     */
    @Override
    public void checkAccount(final ResultCallback callback) {
        if (!isLoggedIn()) {
            // Unlike sync, nobody logged in is a failure here.
            callback.onFailure(new IllegalStateException("not logged in"));
            return;
        }
        fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    public void fetchUserInfo(final UserInfoCallback callback) {
        // Read once, so the id sent and the user compared later are the same object, even if
        // another thread logs in or out meanwhile.
        final UserInfo user = userInfo;
        if (user == null) {
            callback.onFailure(new IllegalStateException("not logged in"));
            return;
        }
        api.getUserInfo(String.valueOf(user.getUserId()), new Callback2<UserInfo>() {
            @Override
            public void onSuccess(UserInfo fresh) {
                // The field is replaced only when no login or logout happened during the request.
                // If the user logged out meanwhile, it stays null rather than bringing the old
                // user back, yet the caller still receives fresh.
                if (userInfo == user) {
                    userInfo = fresh;
                }
                callback.onSuccess(fresh);
            }

            @Override
            public void onFailure(Throwable cause) {
                callback.onFailure(cause);
            }
        });
    }

    /**
     * Logs in the account (its id, its type such as "tel", and the type's extras).
     */
    @Override
    public void login(String dialCode, String credential, String authCode, UserInfoCallback callback) {
        // The three strings become the account id, type and extras, in that order. An empty old
        // account id is passed where bind passes openId.
        send(dialCode, credential, authCode, "", callback);
    }

    /**
     * Logs in the account and binds it to the account openId names.
     */
    @Override
    public void bind(String dialCode, String credential, String authCode, String openId, UserInfoCallback callback) {
        send(dialCode, credential, authCode, openId, callback);
    }

    @Override
    public void logout(final ResultCallback callback) {
        final UserInfo user = userInfo;
        if (user == null) {
            callback.onFailure(new IllegalStateException("not logged in"));
            return;
        }
        // UserApi.getToken performs the server's device logout; its String answer is not used.
        api.getToken(String.valueOf(user.getUserId()), appId, device, deviceType, new Callback2<String>() {
            @Override
            public void onSuccess(String answer) {
                // A login that finished during the request keeps its new user; the logout event
                // and the success are still reported.
                if (userInfo == user) {
                    userInfo = null;
                }
                // The field is cleared before the event, so listeners already see nobody logged
                // in. A listener that throws keeps the callback from running.
                eventBus.post(new UserLogoutEvent());
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable cause) {
                callback.onFailure(cause);
            }
        });
    }

    private void send(String accountId, String accountType, String extras, String oldAccountId,
                      final UserInfoCallback callback) {
        api.login(accountId, accountType, extras, oldAccountId, appId, device, deviceType, new Callback2<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                // Set before the event so that listeners calling getUserInfo see the new user. A
                // previous user is replaced without a logout event.
                userInfo = user;
                eventBus.post(new UserLoginEvent());
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(Throwable cause) {
                // The current user, if any, stays as it was.
                eventBus.post(new UserLoginFailedEvent());
                callback.onFailure(cause);
            }
        });
    }
}
