package app.plugin;

/**
 * The app store of the host.
 */
public interface MarketService {

    /**
     * Opens the store page of the app (Android package or store id).
     */
    void open(String appUri);

    void openWithExtras(String appUri, String appId, String appName);
}
