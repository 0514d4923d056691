/*
 * Runs the app's global setup once per process. Android creates the Application before any
 * activity, so the values the subclass stores are ready when the activity's launcher starts.
 */
package com.obmebex.lib.gdx.android;

import android.app.Application;

/**
 * The Android application of a libGDX app: at start it sets the analytics keys, the channel, the
 * launch type and the version, in that order, before any activity is created. The launcher
 * (GdxAndroidLauncher) installs the analytics later with the keys and the channel set here.
 */
public abstract class GdxAndroidApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Keys come first and the channel second, since the launcher's initAnalytics later reads
        // both; the launch type is what StartGameLauncher checks for TV input.
        initAnalytics();
        initChannel();
        initLaunchType();
        initVersion();
    }

    /**
     * Copies the keys of the analytics services into AnalyticsConfig.
     */
    public abstract void initAnalytics();

    /**
     * Sets DebugConfig.channel.
     */
    public abstract void initChannel();

    /**
     * Sets GameConfig.launchType.
     */
    public abstract void initLaunchType();

    /**
     * Sets DebugConfig.versionName.
     */
    public abstract void initVersion();

    /**
     * The activity that runs the app.
     */
    public abstract Class getActivityClass();
}
