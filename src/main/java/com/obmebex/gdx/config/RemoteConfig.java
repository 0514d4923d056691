/*
 * Static remote-control switches; all three start off.
 */
package com.obmebex.gdx.config;

/**
 * Remote control settings; when enabled the configuration comes from remote, otherwise the
 * launcher applies its local configuration.
 */
public class RemoteConfig {

    public static boolean enabled = false;

    /**
     * Clicks on key down instead of key up (debug builds only).
     */
    public static boolean clickOnKeyDown = false;

    /**
     * The app is driven by a TV remote.
     */
    public static boolean tvMode = false;
}
