package com.obmebex.gdx.config;

/**
 * Click handling settings.
 */
public class ClickConfig {

    /**
     * Selects at once instead of moving the TV selection indicator to the entity.
     */
    public static boolean skipAnimation = false;
}
