package com.obmebex.gdx.config;

/**
 * Run time settings of the launcher.
 */
public class RuntimeConfig {

    /**
     * Speed of game time against real time (debug builds only).
     */
    public static float TIME_SCALE = 1.0f;

    /**
     * Number of frames that one FPS sample covers.
     */
    public static int FPS_SAMPLE_SIZE = 60;

    /**
     * Starts the app again when it is exited.
     */
    public static boolean RESTART_ON_EXIT = false;

    /**
     * Keeps running when the app is paused (debug builds only).
     */
    public static boolean IGNORE_PAUSE = false;

    /**
     * Allows a bitmap font to be scaled to the asked size (debug builds only).
     */
    public static boolean ALLOW_FONT_RESIZE = false;

    /**
     * Allows the default font when a font file is missing (debug builds only).
     */
    public static boolean ALLOW_DEFAULT_FONT = false;
}
