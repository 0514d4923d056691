package com.obmebex.gdx.config;

/**
 * Settings copied from the Android build.
 */
public class AndroidConfig {

    /**
     * The Android build's DEBUG flag.
     */
    public static boolean debug = false;
}
