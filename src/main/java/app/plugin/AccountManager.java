/*
 * Holds one shared AccountService in a public static field; the private constructor forbids
 * instances.
 */
package app.plugin;

/**
 * The account service, as the library dialogs reach it; set with UserSession.setAccount.
 */
public class AccountManager {

    public static AccountService service;

    private AccountManager() {
    }
}
