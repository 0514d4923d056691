/*
 * Plain static switches read where the features are shown or enabled. Each show flag has a
 * separate enable flag, so the two can be set apart.
 */
package com.obmebex.gdx.config;

/**
 * Switches for optional features of the screens.
 */
public class FeatureConfig {

    public static boolean showShop = true;

    public static boolean enableShop = true;

    public static boolean showShare = true;

    public static boolean enableShare = true;

    /**
     * Knowledge is the only pair that is off by default.
     */
    public static boolean showKnowledge = false;

    public static boolean enableKnowledge = false;

    /**
     * Hides the user button of the screens.
     */
    public static boolean USER_BUTTON_HIDDEN = false;

    /**
     * Shows the debug overlay (build, channel and server lines).
     */
    public static boolean DEBUG_OVERLAY = false;

    /**
     * Adds the user info to the debug overlay.
     */
    public static boolean USER_INFO_DEBUG = false;

    /**
     * Skips the transition between screens in debug builds.
     */
    public static boolean SKIP_TRANSITION = false;
}
