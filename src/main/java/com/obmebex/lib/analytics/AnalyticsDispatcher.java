/*
 * Passes every analytics call on to a list of backends and serves as several app interfaces at
 * once. create builds the backend list from the keys in AnalyticsConfig, and install registers the
 * instance in the static hooks and with the AnalyticsManager. After that, activity callbacks
 * record the current activity, and each tracking call passes that activity along. Every call loops
 * over all backends in the order they were added.
 */
package com.obmebex.lib.analytics;

import android.app.Activity;
import android.content.Context;

import com.obmebex.gdx.log.LogParam;
import com.obmebex.lib.analytics.backend.AnalyticsBackend;
import com.obmebex.lib.analytics.backend.BuglyAnalytics;
import com.obmebex.lib.analytics.backend.GoogleAnalyticsTracker;
import com.obmebex.lib.analytics.backend.UmengAnalyticsBackend;
import com.obmebex.lib.gdx.core.AnalyticsConfig;

import app.analytics.AnalyticsManager;
import app.analytics.tracker.AnalyticsListener;
import app.plugin.EventLogger;
import app.plugin.StatPlugin;
import app.plugin.WebLauncher;
import lib.framework.core.app.Analytics;
import lib.framework.core.app.AnalyticsSink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the app's analytics to every backend: the events of the sink, the events and errors of
 * the event logger, the pages of the stat plugin, and the lifecycle of the current activity,
 * which it hears from the AnalyticsManager.
 */
public class AnalyticsDispatcher implements AnalyticsSink, EventLogger, StatPlugin, AnalyticsListener {

    /** Activity events that AnalyticsManager.notifyActivityEvent passes on. */
    public static final String EVENT_RESUME = "resume";

    public static final String EVENT_PAUSE = "pause";

    /** Category of the plain events of logEvent. */
    public static final String CATEGORY_EVENT = "event";

    /**
     * getBackends returns this live list, so callers can add or remove backends through it.
     * Because it is copy-on-write, a loop in progress iterates a snapshot, and a change shows only
     * in later calls.
     */
    private final List<AnalyticsBackend> backends = new CopyOnWriteArrayList<AnalyticsBackend>();

    /**
     * volatile, so an activity written by the lifecycle callbacks is seen by tracking calls on
     * other threads. It stays null until the first callback, and that null is what backends
     * receive until then.
     */
    private volatile Activity activity;

    /**
     * A dispatcher with a backend for each service whose key AnalyticsConfig holds: Google
     * Analytics for gaTrackingId, Umeng for umengAppKey (with analyticsKey as its message secret)
     * and Bugly for appId; a service without a key is left out.
     */
    public static AnalyticsDispatcher create(Context context, String channel) {
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher();
        // A null or empty key skips that backend, so with no keys set the dispatcher has no
        // backends and every call does nothing.
        if (isSet(AnalyticsConfig.gaTrackingId)) {
            dispatcher.addBackend(new GoogleAnalyticsTracker(context, AnalyticsConfig.gaTrackingId, channel));
        }
        if (isSet(AnalyticsConfig.umengAppKey)) {
            dispatcher.addBackend(new UmengAnalyticsBackend(context, AnalyticsConfig.umengAppKey,
                    AnalyticsConfig.analyticsKey, channel));
        }
        if (isSet(AnalyticsConfig.appId)) {
            dispatcher.addBackend(new BuglyAnalytics(context, AnalyticsConfig.appId, channel));
        }
        return dispatcher;
    }

    private static boolean isSet(String key) {
        return key != null && !key.isEmpty();
    }

    /**
     * Makes this the app's analytics sink and event logger and lets it hear the activities of
     * the AnalyticsManager.
     */
    public void install() {
        // The static hooks are overwritten, so the dispatcher installed last receives the sink and
        // logger calls; install adds no backends itself.
        Analytics.sink = this;
        WebLauncher.eventLogger = this;
        AnalyticsManager.getInstance().addListener(this);
    }

    public void addBackend(AnalyticsBackend backend) {
        backends.add(backend);
    }

    public List<AnalyticsBackend> getBackends() {
        return backends;
    }

    // ------------------------------------------------------------------ activities

    @Override
    public void onActivity(Activity activity) {
        // Only records the activity; no backend is told.
        this.activity = activity;
    }

    @Override
    public void onActivityEvent(Activity activity, String event) {
        this.activity = activity;
        // Events other than resume and pause still update the current activity but reach no
        // backend.
        if (EVENT_RESUME.equals(event)) {
            for (AnalyticsBackend backend : backends) {
                backend.onResume(activity);
            }
        } else if (EVENT_PAUSE.equals(event)) {
            for (AnalyticsBackend backend : backends) {
                backend.onPause(activity);
            }
        }
    }

    // ------------------------------------------------------------------ sink

    /**
     * An event of the tag's category; its params, joined as key=value, are its label.
     */
    @Override
    public void track(String tag, String event, LogParam... params) {
        String label = null;
        // Each param contributes its toString, separated by ", ". With no params, or a null array,
        // the label stays null.
        if (params != null && params.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (LogParam param : params) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(param);
            }
            label = builder.toString();
        }
        for (AnalyticsBackend backend : backends) {
            // The tag fills the category position, and the value is always 0 here.
            backend.trackEvent(activity, tag, event, label, 0);
        }
    }

    // ------------------------------------------------------------------ event logger

    @Override
    public void logEvent(String event) {
        for (AnalyticsBackend backend : backends) {
            // Plain events all share the category "event", with no label and value 0.
            backend.trackEvent(activity, CATEGORY_EVENT, event, null, 0);
        }
    }

    @Override
    public void logTimed(String eventId, String label, String value, long duration) {
        for (AnalyticsBackend backend : backends) {
            // The arguments take track's positions: eventId where track passes the tag, label
            // where it passes the event, value where it passes the label, and duration in place of
            // 0.
            backend.trackEvent(activity, eventId, label, value, duration);
        }
    }

    @Override
    public void logWithParams(String eventId, Map<String, String> params) {
        // A null map is replaced by an empty one, so backends never receive null params; a
        // non-null map is passed on unchanged.
        Map<String, String> copy = params == null ? new HashMap<String, String>() : params;
        for (AnalyticsBackend backend : backends) {
            backend.trackEventWithParams(activity, eventId, copy);
        }
    }

    @Override
    public void logError(Throwable throwable) {
        for (AnalyticsBackend backend : backends) {
            backend.reportException(activity, throwable);
        }
    }

    // ------------------------------------------------------------------ pages

    @Override
    public void logPage(String page) {
        for (AnalyticsBackend backend : backends) {
            // Each backend gets the page as a screen name together with the current activity.
            backend.trackScreen(activity, page);
        }
    }

    // ------------------------------------------------------------------ user and exit

    public void setUserId(String userId) {
        for (AnalyticsBackend backend : backends) {
            // The user id goes to each backend without an activity.
            backend.setUserId(userId);
        }
    }

    public void flush() {
        for (AnalyticsBackend backend : backends) {
            backend.flush();
        }
    }
}
