/*
 * Public static switches read by game code; since nothing here caches them, an assignment takes
 * effect for every later read.
 */
package com.obmebex.gdx.config;

/**
 * Game play options and the client's log switches.
 */
public class GameSettings {

    /**
     * Every play option starts on.
     */
    public static boolean round1Enabled = true;

    public static boolean round2Enabled = true;

    public static boolean slidingEnabled = true;

    public static boolean continuousEnabled = true;

    public static boolean voiceToggleEnabled = true;

    public static boolean subtitleEnabled = true;

    public static boolean roundSwitchEnabled = true;

    public static boolean interruptionEnabled = true;

    public static boolean replayEnabled = true;

    public static boolean mysteryEnabled = true;

    public static boolean historyEnabled = true;

    /**
     * Errors are logged by default; info messages are not.
     */
    public static boolean logErrors = true;

    public static boolean logInfo = false;
}
