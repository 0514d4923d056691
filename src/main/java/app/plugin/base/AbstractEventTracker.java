/*
 * Turns the tracker calls into Analytics.sink.track calls under the EventTracker tag, with each
 * value passed as a named LogParam. Screens and events share one method and are told apart by the
 * second argument; purchases carry mode, product and coins, the last as "true" or "false".
 */
package app.plugin.base;

import com.obmebex.gdx.log.LogParam;

import app.plugin.EventTracker;
import lib.framework.core.app.Analytics;

/**
 * Sends the tracked screens and events to the analytics sink.
 */
public abstract class AbstractEventTracker implements EventTracker {

    public static final String TAG = "EventTracker";

    @Override
    public void track(String screenName, String category, boolean isScreen) {
        Analytics.sink.track(TAG, isScreen ? "screen" : "event",
                new LogParam("name", screenName), new LogParam("category", category));
    }

    @Override
    public void trackEvent(String... events) {
        // Nothing is sent without an event name.
        if (events.length == 0) {
            return;
        }
        // The first string is the event name and the rest become param1, param2 and so on: ("tap",
        // "a", "b") sends tap with param1=a and param2=b, and a single string sends no parameters.
        LogParam[] params = new LogParam[events.length - 1];
        for (int i = 1; i < events.length; i++) {
            params[i - 1] = new LogParam("param" + i, events[i]);
        }
        Analytics.sink.track(TAG, events[0], params);
    }

    @Override
    public void purchase(String paymentMode, String productId, boolean useCoins) {
        Analytics.sink.track(TAG, "purchase", new LogParam("mode", paymentMode),
                new LogParam("product", productId), new LogParam("coins", String.valueOf(useCoins)));
    }
}
