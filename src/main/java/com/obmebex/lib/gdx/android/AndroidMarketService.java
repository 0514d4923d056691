/*
 * Gives the host an app store on Android. Store pages open through an AndroidAppLauncher. The
 * catalogue list is filled once by load, from a MarketDataFetcher callback, and getMarketData then
 * searches it. The list is replaced whole and never changed in place, so a lookup sees either the
 * empty start list or a full answer.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketDataFetcher;

import app.plugin.MarketService;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's app store on Android: a store page opens from a market: link, as AndroidAppLauncher
 * opens one, and the store's entries are the maker's catalogue that MarketDataFetcher asks the
 * market server for once load is called.
 */
public class AndroidMarketService implements MarketService {

    private final AndroidAppLauncher apps;

    /**
     * Volatile so that a list set in the fetch callback is seen by lookups on any thread without
     * locking. It starts empty, so lookups made before an answer find nothing.
     */
    private volatile List<MarketData> catalogue = new ArrayList<MarketData>();

    public AndroidMarketService(Activity activity) {
        this.apps = new AndroidAppLauncher(activity);
    }

    /**
     * Fetches the catalogue; until its answer (and without one) getMarketData finds no entry.
     */
    public void load() {
        new MarketDataFetcher().fetch(new MarketDataFetcher.MarketDataCallback() {
            @Override
            public void onSuccess(List<MarketData> result) {
                catalogue = result;
            }

            // A failed fetch keeps whatever list was there, so lookups go on answering from it.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void open(String appUri) {
        apps.openStore(appUri);
    }

    /**
     * The store page, with the app's id in the store and its name as the intent's extras.
     */
    @Override
    public void openWithExtras(String appUri, String appId, String appName) {
        // appUri is used as the package id of the store's details page, not as a full URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUri));
        intent.putExtra("appId", appId);
        intent.putExtra("appName", appName);
        apps.start(intent);
    }

    /**
     * The catalogue's entry whose product is the module.
     */
    @Override
    public MarketData getMarketData(String moduleId) {
        for (MarketData data : catalogue) {
            // moduleId must not be null. The first entry whose product id equals it wins, and null
            // comes back when none does.
            if (moduleId.equals(data.getProductId())) {
                return data;
            }
        }
        return null;
    }
}
