/*
 * Fans activity and activity-event notifications out to every registered AnalyticsListener, in the
 * order they were added. getInstance lazily creates one shared manager, though the public
 * constructor also allows separate managers, each with its own listener list.
 */
package app.analytics;

import android.app.Activity;

import app.analytics.tracker.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager {

    private static AnalyticsManager instance;
    private List<AnalyticsListener> listeners;

    public AnalyticsManager() {
        this.listeners = new ArrayList<AnalyticsListener>();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }
    
    /**
     * Duplicates are not filtered, so a listener that is added twice is notified twice.
     */
    public void addListener(AnalyticsListener listener) {
        this.listeners.add(listener);
    }

    public void notifyActivity(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivity(activity);
        }
    }

    public void notifyActivityEvent(Activity activity, String event) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityEvent(activity, event);
        }
    }
}
