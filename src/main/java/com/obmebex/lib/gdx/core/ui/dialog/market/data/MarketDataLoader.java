/*
 * Uses a fresh MarketDataFetcher for each load, copies its installed-apps badge into a static
 * field shared by all loaders, and then passes on the apps or the failure.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market.data;

import java.util.List;

/**
 * Loads the catalogue of apps for the more-apps screen and keeps the badge that marks the apps
 * already installed.
 */
public class MarketDataLoader {

    /**
     * Badge of apps already installed, from the last catalogue loaded.
     */
    public static String installedIconPath;

    public interface Callback {
        void onLoaded(List<MarketData> apps);

        void onFailed();
    }

    public void load(final Callback callback) {
        final MarketDataFetcher fetcher = new MarketDataFetcher();
        fetcher.fetch(new MarketDataFetcher.MarketDataCallback() {
            @Override
            public void onSuccess(List<MarketData> result) {
                // Set only on success and before onLoaded, so the callback can already read the
                // new badge. A failed load leaves the previous badge in place.
                installedIconPath = fetcher.getInstalledIconUrl();
                callback.onLoaded(result);
            }

            @Override
            public void onFailure() {
                callback.onFailed();
            }
        });
    }
}
