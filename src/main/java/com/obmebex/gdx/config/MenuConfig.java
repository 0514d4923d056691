package com.obmebex.gdx.config;

/**
 * Menu layout options.
 */
public class MenuConfig {

    /**
     * Shows submenus inside their menu rather than on a screen of their own.
     */
    public static boolean inlineSubmenu = false;
}
