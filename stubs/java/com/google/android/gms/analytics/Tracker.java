/*
 * Stands in for com.google.android.gms.analytics.Tracker of Google Analytics for Android
 * (play-services-analytics, not served by any package registry this project reaches): keeps the
 * parameters set on it (&tid, &cd, sample rate, session timeout …) and records every hit sent,
 * each merged with those parameters, instead of sending it.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<String, String>();

    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setSampleRate(double sampleRate) {
        set("&sf", String.valueOf(sampleRate));
    }

    public void setSessionTimeout(long sessionTimeout) {
        set("&sessionTimeout", String.valueOf(sessionTimeout));
    }

    /**
     * On, installs an ExceptionReporter for this tracker as the default uncaught-exception
     * handler; off, puts back the handler it replaced.
     */
    public synchronized void enableExceptionReporting(boolean enable) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (enable) {
            if (!(current instanceof ExceptionReporter)) {
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this, current));
            }
        } else if (current instanceof ExceptionReporter) {
            Thread.setDefaultUncaughtExceptionHandler(((ExceptionReporter) current).getOriginal());
        }
    }

    /**
     * Ignored in this stub, unlike the library, where true makes the tracker send a screen view
     * each time an activity starts.
     */
    public void enableAutoActivityTracking(boolean enable) {
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<String, String>(params);
        merged.putAll(hit);
        hits.add(merged);
    }

    /**
     * The hits sent so far, in order.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
