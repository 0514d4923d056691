/*
 * Holds process-wide settings as public mutable static fields. Each one starts with the default
 * shown here when the class loads, and any assignment is seen by every later read. Fields without
 * a default stay null until something assigns them. The fields are neither volatile nor locked, so
 * values should be set at start-up, before other threads read them.
 */
package com.obmebex.gdx.config;

/**
 * Build and debug settings: the debug switch, the channel and app identity that the Android start
 * sets, the design size of the screens, and the debug-only logging switches.
 */
public class DebugConfig {

    /**
     * Debug build switch; off in release builds.
     */
    public static boolean debug = false;

    /**
     * Distribution channel (e.g. "DEV", "HUI"); null until the Android start sets it from the build.
     */
    public static String channel;

    /**
     * Version name; set by the Android start from the build.
     */
    public static String versionName;

    /**
     * Name of the app; set by the launcher.
     */
    public static String appName;

    /**
     * The app's id on the server.
     */
    public static String appId;

    /**
     * Package name of this app, used to leave itself out of the list of other apps.
     */
    public static String PACKAGE_NAME;

    /**
     * Product that is not offered through the market.
     */
    public static String EXCLUDED_PRODUCT_ID;

    /**
     * Category of the analytics events that the launcher tracks.
     */
    public static String ANALYTICS_TAG = "app";

    /**
     * Design size of the screens, in world units.
     */
    public static int DESIGN_WIDTH = 1280;

    /**
     * Together with DESIGN_WIDTH this gives a 1280 by 800 design, an aspect ratio of 16:10.
     */
    public static int DESIGN_HEIGHT = 800;

    /**
     * Logs the lifecycle steps of the game worlds.
     */
    public static boolean LAUNCH_LIFECYCLE = false;

    /**
     * Logs the launch of the game worlds.
     */
    public static boolean LAUNCH = false;

    /**
     * Logs the render order of the layers.
     */
    public static boolean RENDER_CHRONOLOGICAL = false;

    /**
     * Logs and draws touch handling.
     */
    public static boolean touchDebug = false;

    public static boolean verbose = false;

    public static boolean showErrors = false;

    public static boolean profiling = false;
}
