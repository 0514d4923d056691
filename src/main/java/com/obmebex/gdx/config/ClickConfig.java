package com.obmebex.gdx.config;

/**
 * Click handling settings.
 */
public class ClickConfig {

    /**
     * Skips the click animation of the selected entity.
     */
    public static boolean skipAnimation = false;
}
