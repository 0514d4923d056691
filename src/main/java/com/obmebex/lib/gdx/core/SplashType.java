/*
 * Splash modes: play a Spine animation, or skip the splash.
 */
package com.obmebex.lib.gdx.core;

/**
 * How the splash is shown: as a Spine animation, or not at all.
 */
public enum SplashType {
    Spine, None
}
