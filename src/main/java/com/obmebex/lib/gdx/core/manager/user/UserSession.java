/*
 * Holds the process-wide account service and a replaceable session singleton. setAccount must run
 * before getUserId can return anything, since it stores the service that getUserId reads. It also
 * copies the same service into the static fields of AccountManager, LoginServices and
 * PaymentManager, so all four hold the same service only when they are set through here.
 */
package com.obmebex.lib.gdx.core.manager.user;

import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.plugin.AccountManager;
import app.plugin.AccountService;
import app.plugin.LoginServices;

/**
 * The player's account as the library screens see it: the account service of the app (installed
 * with setAccount where the app sets up its login and payment) and the id of the user logged in
 * with it.
 */
public class UserSession {

    /**
     * The account service of the app; null until the app has installed it.
     */
    public static AccountService account;

    private static UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Replaces the session; null drops it for a new, empty one.
     */
    public static void set(UserSession session) {
        // Because null is replaced by a fresh session, getInstance never returns null.
        instance = session == null ? new UserSession() : session;
    }

    /**
     * Installs the account service of the app, for the library dialogs, the login plugins and the
     * payment alike.
     */
    public static void setAccount(AccountService service) {
        account = service;
        AccountManager.service = service;
        LoginServices.account = service;
        PaymentManager.Login = service;
    }

    /**
     * Id of the logged-in user, or null when nobody is logged in.
     */
    public String getUserId() {
        // A missing service and a logged-out one both give null.
        if (account == null || !account.isLoggedIn()) {
            return null;
        }
        UserInfo userInfo = account.getUserInfo();
        // The id is turned into text with String.valueOf, so an id of 42 comes back as "42".
        return userInfo == null ? null : String.valueOf(userInfo.getUserId());
    }
}
