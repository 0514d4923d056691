/*
 * Interface the host implements to report the connection and to help the user restore it.
 */
package app.plugin;

/**
 * The host's network state.
 */
public interface NetworkService {

    /**
     * Whether the device has a network connection right now.
     */
    boolean isConnected();

    /**
     * Tells the user that there is no network.
     */
    void showNoConnection();

    /**
     * Opens the host's network settings.
     */
    void connect();
}
