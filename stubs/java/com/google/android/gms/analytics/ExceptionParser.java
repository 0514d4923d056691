/*
 * Stands in for com.google.android.gms.analytics.ExceptionParser of Google Analytics for Android
 * (play-services-analytics, not served by any package registry this project reaches): turns an
 * uncaught exception into the description that is reported.
 */
package com.google.android.gms.analytics;

public interface ExceptionParser {

    String getDescription(String threadName, Throwable t);
}
