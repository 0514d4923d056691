package com.obmebex.gdx.config;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.DeviceType;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.PreloadType;
import com.obmebex.lib.gdx.core.SplashType;

public class GameConfig {

    /**
     * Global switch with no logic of its own here; defaults to true.
     */
    public static boolean enabled = true;

    /**
     * Where the app runs; the Android application sets it at start.
     */
    public static LaunchType launchType = LaunchType.TV;

    /**
     * First game after the splash.
     */
    public static JadeGame startGame;

    public static SplashType splashType = SplashType.Spine;

    public static PreloadType preloadType = PreloadType.Web;

    public static DeviceType deviceType = DeviceType.DEFAULT;

    /**
     * Size of a game world that does not give its own, in world units.
     */
    public static int WORLD_WIDTH = 1280;

    public static int WORLD_HEIGHT = 800;

    public static boolean debug = false;

    /**
     * Test mode: generators fill in missing texts instead of failing.
     */
    public static boolean testMode = false;

    public static boolean verbose = false;

    public static boolean debugLog = false;

    public static boolean questionLog = false;

    public static boolean profiling = false;

    public static boolean logEnabled = false;

    public static boolean logLaunchTime = false;

    public static boolean logTouch = false;

    public static boolean logTouchDetail = false;

    public static boolean traceFont = false;

    public static boolean warnMissingTopics = false;

    public static boolean LOG_LIFE_CYCLE = false;

    public static boolean LOG_LAUNCH = false;

    public static boolean LOG_LAUNCHER = false;

    public static boolean LOG_APP_LAUNCH = false;

    public static boolean LOG_RENDER = false;

    public static boolean LOG_ERRORS = false;

    public static boolean LOG_FPS = false;

    public static boolean MONITOR_FPS = false;

    public static boolean TRACE_LAUNCH = false;

    /**
     * Chance, from 0 to 1, that the mock speech recogniser hears the expected phrase.
     */
    public static float mockAsrAccuracy = 0.8f;

    /**
     * Seconds the mock speech recogniser takes to answer, in game time.
     */
    public static float mockAsrDelay = 1.0f;
}
