/*
 * Declares the calls one analytics service must take; the lifecycle and tracking calls carry the
 * current activity, while flush and setUserId stand apart from any activity.
 */
package com.obmebex.lib.analytics.backend;

import android.app.Activity;

import java.util.Map;

/**
 * One analytics service (Google Analytics, Umeng, Bugly …): the activity's lifecycle, screens,
 * events, caught exceptions and the user id go to it.
 */
public interface AnalyticsBackend {

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * Hands over what the service still holds, before the app exits.
     */
    void flush();

    void trackScreen(Activity activity, String name);

    void trackEvent(Activity activity, String category, String action, String label, long value);

    /**
     * Unlike trackEvent, the event is named by a single key and its details travel as string
     * pairs.
     */
    void trackEventWithParams(Activity activity, String key, Map<String, String> params);

    void reportException(Activity activity, Throwable throwable);

    void setUserId(String userId);
}
