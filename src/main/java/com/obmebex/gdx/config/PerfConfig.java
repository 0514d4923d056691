/*
 * Static performance settings: a frame-rate threshold of 20 and two switches, with errors handed
 * on by default.
 */
package com.obmebex.gdx.config;

/**
 * Performance checks of the launcher.
 */
public class PerfConfig {

    /**
     * FPS below which an error is logged.
     */
    public static int MIN_FPS = 20;

    public static boolean IGNORE_LOW_FPS = false;

    /**
     * Hands game errors to the error handlers; when off, debug builds throw them.
     */
    public static boolean HANDLE_ERRORS = true;
}
