/*
 * Static holders for the analytics keys, read when the launcher installs the analytics.
 */
package com.obmebex.lib.gdx.core;

/**
 * Keys of the analytics services; the Android application sets them at start.
 */
public class AnalyticsConfig {

    public static String gaTrackingId;

    public static String umengAppKey;

    public static String analyticsKey;

    public static String appId;
}
