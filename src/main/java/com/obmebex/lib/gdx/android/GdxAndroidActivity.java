/*
 * Ties the Android activity lifecycle to the app's launcher. onCreate copies the build settings,
 * creates the launcher through the subclass, runs it, and then registers the activity with the
 * analytics manager. Resume and pause events go to the analytics around the base calls. Permission
 * answers are forwarded to the device service that the launcher installs.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.obmebex.lib.analytics.AnalyticsDispatcher;

import app.analytics.AnalyticsManager;
import app.plugin.WebLauncher;

/**
 * The activity of a libGDX app: it copies the build's settings, makes the app's launcher and hands
 * the start over to it. It is libGDX's Application (Gdx.app) while it runs. Keys, back key and
 * the rest of the lifecycle go to libGDX as AndroidApplication handles them; the activity events
 * also go to the analytics.
 */
public abstract class GdxAndroidActivity extends AndroidApplication {

    /**
     * Set once in onCreate; null before it runs.
     */
    private GdxAndroidLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the launcher is made, so the launcher's start steps read the copied build
        // fields.
        setBuildConfigField();
        launcher = createGdxAndroidLauncher();
        launcher.launch();
        // The launcher has installed the analytics by now, so they hear of this activity.
        AnalyticsManager.getInstance().notifyActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported after the base resume, while onPause reports before the base pause, so the
        // resume event follows libGDX's resume and the pause event precedes libGDX's pause.
        AnalyticsManager.getInstance().notifyActivityEvent(this, AnalyticsDispatcher.EVENT_RESUME);
    }

    @Override
    protected void onPause() {
        AnalyticsManager.getInstance().notifyActivityEvent(this, AnalyticsDispatcher.EVENT_PAUSE);
        super.onPause();
    }

    /**
     * Passes the system's answer to a permission request of the device service on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the Android device service takes these answers. With any other device service, or
        // while none is installed (null fails instanceof), they are dropped.
        if (WebLauncher.device instanceof AndroidDeviceService) {
            ((AndroidDeviceService) WebLauncher.device).onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * The activity that the host's views and dialogs belong to.
     */
    public Activity getActivity() {
        return this;
    }

    public GdxAndroidLauncher getLauncher() {
        return launcher;
    }

    /**
     * Makes the app's launcher.
     */
    public abstract GdxAndroidLauncher createGdxAndroidLauncher();

    /**
     * Copies fields of the app's BuildConfig into the configuration.
     */
    public abstract void setBuildConfigField();

    /**
     * The drawable shown over the game view until the first game starts; 0 shows none.
     */
    public abstract int getSplashImageResourceId();
}
