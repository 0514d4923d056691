/*
 * Implemented by the host; the app calls it to open store pages and to look up a module's store
 * entry.
 */
package app.plugin;

import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;

/**
 * The app store of the host.
 */
public interface MarketService {

    /**
     * Opens the store page of the app (Android package or store id).
     */
    void open(String appUri);

    /**
     * Opens the app's store page with its id and name also given.
     */
    void openWithExtras(String appUri, String appId, String appName);

    /**
     * The store's entry of the module (its product and folder), or null when the store does not
     * list it.
     */
    MarketData getMarketData(String moduleId);
}
