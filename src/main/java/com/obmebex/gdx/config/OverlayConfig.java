package com.obmebex.gdx.config;

/**
 * Debug overlay settings.
 */
public class OverlayConfig {

    /**
     * Draws the touch debug overlay.
     */
    public static boolean showOverlay = false;
}
