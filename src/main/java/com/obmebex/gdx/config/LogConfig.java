/*
 * Holds one static logging switch, off by default.
 */
package com.obmebex.gdx.config;

/**
 * Log switches of the library screens.
 */
public class LogConfig {

    public static boolean LOG_ENABLED = false;
}
