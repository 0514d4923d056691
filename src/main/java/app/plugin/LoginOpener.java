package app.plugin;

/**
 * The host's login page; the host sets it (WebLauncher.Login), a host without one leaves it null.
 */
public interface LoginOpener {

    /**
     * Opens the login page for the games of those ids.
     */
    void open(String... gameIds);
}
