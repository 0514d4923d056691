/*
 * Holds one app entry of the market catalogue as plain strings read from JSON. Only fromJson sets
 * the fields and no setters exist, so other classes can only read them. MarketDataFetcher builds
 * one for each element of the answer's apps array.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market.data;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.JsonValue;

/**
 * One app of the maker's catalogue, as the market server lists it: its product and package, the
 * category it is shown under, its ids in the stores and its icon for each platform.
 */
public class MarketData {

    private String productId;

    private String appKey;

    private String appName;

    private String category;

    private String packageName;

    private String storeId;

    private String storeUrl;

    private String iosAppId;

    private String iconUrl;

    private String iosIconUrl;

    /**
     * Leaves every field null; fromJson fills them.
     */
    public MarketData() {
    }

    /**
     * The app of one entry of the server's list (keys product_id, app_key, app_name, category,
     * package_name, store_id, store_url, ios_app_id, icon_url, ios_icon_url).
     */
    public static MarketData fromJson(JsonValue json) {
        MarketData data = new MarketData();
        // getString with a null default leaves a field null when its key is absent, so any getter
        // may return null.
        data.productId = json.getString("product_id", null);
        data.appKey = json.getString("app_key", null);
        data.appName = json.getString("app_name", null);
        data.category = json.getString("category", null);
        data.packageName = json.getString("package_name", null);
        data.storeId = json.getString("store_id", null);
        data.storeUrl = json.getString("store_url", null);
        data.iosAppId = json.getString("ios_app_id", null);
        data.iconUrl = json.getString("icon_url", null);
        data.iosIconUrl = json.getString("ios_icon_url", null);
        return data;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Key of the app in the catalogue; the package name of this app on Android.
     */
    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * "ai", "course" or "other".
     */
    public String getCategory() {
        return category;
    }

    /**
     * The Android package of the app.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Id of the app in the channel's store.
     */
    public String getStoreId() {
        return storeId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    /**
     * Icon of the app for the platform: the iOS one on iOS, else the Android one.
     */
    public String getIconUrl(Application.ApplicationType type) {
        // The iOS icon is used only when the platform is iOS and ios_icon_url was present. For
        // example, on iOS with no ios_icon_url this returns icon_url, and on Android it returns
        // icon_url even when ios_icon_url is set.
        if (type == Application.ApplicationType.iOS && iosIconUrl != null) {
            return iosIconUrl;
        }
        return iconUrl;
    }
}
