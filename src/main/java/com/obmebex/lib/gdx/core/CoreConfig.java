package com.obmebex.lib.gdx.core;

/**
 * Switches of the shared library screens.
 */
public class CoreConfig {

    /**
     * Offers cdkey redemption to logged-in users.
     */
    public static boolean CDKEY_ENABLED = true;
}
