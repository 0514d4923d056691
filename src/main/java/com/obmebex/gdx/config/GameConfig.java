package com.obmebex.gdx.config;

public class GameConfig {

    /**
     * Global switch with no logic of its own here; defaults to true.
     */
    public static boolean enabled = true;
}
