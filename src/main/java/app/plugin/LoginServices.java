/*
 * Holds one shared AccountService in a public static field; no instances are possible.
 */
package app.plugin;

/**
 * The account service, as the login plugins reach it; set with UserSession.setAccount.
 */
public class LoginServices {

    public static AccountService account;

    private LoginServices() {
    }
}
