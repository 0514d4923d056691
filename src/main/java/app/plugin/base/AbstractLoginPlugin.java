/*
 * Leaves the act of logging in to subclasses and answers the login state from
 * LoginServices.account, so every plugin sees one shared state.
 */
package app.plugin.base;

import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.plugin.AccountService;
import app.plugin.LoginServices;

/**
 * A way to log in (per platform); the login state is the account service's.
 */
public abstract class AbstractLoginPlugin {

    /**
     * Logs a user in, or answers the user that is logged in already.
     */
    public abstract void login(AccountService.UserInfoCallback callback);

    /**
     * False when no account service is installed, instead of failing.
     */
    public boolean isLoggedIn() {
        return LoginServices.account != null && LoginServices.account.isLoggedIn();
    }

    /**
     * The logged-in user, or AccountService.DEFAULT_USER when nobody is.
     */
    public UserInfo getUserInfo() {
        return LoginServices.account != null ? LoginServices.account.getUserInfo() : AccountService.DEFAULT_USER;
    }
}
