package com.obmebex.gdx.config;

/**
 * Touch handling settings.
 */
public class TouchConfig {

    /**
     * Chance, from 0 to 1, that a touch is ignored (touch debugging only).
     */
    public static float ignoreChance = 0f;
}
