/*
 * Fetches the market catalogue over the host's HTTP service and turns the JSON answer into
 * MarketData objects. fetch builds the URL from the server base and the debug config's app id and
 * channel, sends it asynchronously and reports through the callback. parse reads the answer and
 * keeps the installed-apps badge on this instance. Every failure, from a missing service to an
 * unreadable answer, ends in onFailure.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market.data;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;

import app.plugin.HttpService;
import app.plugin.WebLauncher;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the market server for the maker's catalogue of apps, for this app and channel. The answer
 * is a JSON object: "installed_icon_url", the badge of apps already on the device, and "apps", the
 * list of apps (see MarketData).
 */
public class MarketDataFetcher {

    public static final String PATH = "/market/v1.0/apps";

    public interface MarketDataCallback {
        void onSuccess(List<MarketData> result);

        void onFailure();
    }

    /**
     * Set by parse on each answer, and set to null when the key is absent; each fetcher instance
     * holds its own value.
     */
    private String installedIconUrl;

    /**
     * URL of the request: the server's base URL, PATH and the app id and channel.
     */
    public static String getUrl() {
        // A null app id or channel gives an empty value, as in ?app_id=&channel=, and a space in a
        // value becomes + in the query.
        return ServerEnvironment.baseUrl + PATH + "?app_id=" + encode(DebugConfig.appId) + "&channel=" + encode(DebugConfig.channel);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }

    /**
     * Sends the request; the callback runs on the thread of the answer. Without an HTTP service
     * or a server it fails.
     */
    public void fetch(final MarketDataCallback callback) {
        HttpService http = WebLauncher.http;
        if (http == null || ServerEnvironment.baseUrl == null) {
            // This early failure calls back at once on the caller's thread, not on a network
            // thread.
            callback.onFailure();
            return;
        }
        http.getAsync(getUrl(), new HttpService.GetCallback() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onResponse(HttpService.HttpResponse response) {
                List<MarketData> result;
                try {
                    if (!response.isSuccess()) {
                        callback.onFailure();
                        return;
                    }
                    result = parse(response.getText());
                } catch (RuntimeException e) {
                    callback.onFailure();
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the caller's own
                // code is not turned into a second callback through onFailure.
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The apps of the server's answer; remembers the badge of installed apps.
     */
    List<MarketData> parse(String text) {
        // Malformed text makes JsonReader throw a runtime exception, which fetch turns into
        // onFailure.
        JsonValue root = new JsonReader().parse(text);
        installedIconUrl = root.getString("installed_icon_url", null);
        List<MarketData> list = new ArrayList<MarketData>();
        JsonValue apps = root.get("apps");
        // A missing apps key gives an empty list, not a failure.
        if (apps != null) {
            for (JsonValue app = apps.child; app != null; app = app.next) {
                list.add(MarketData.fromJson(app));
            }
        }
        return list;
    }

    /**
     * Badge of apps already installed, from the last answer; null before it.
     */
    public String getInstalledIconUrl() {
        return installedIconUrl;
    }
}
