/*
 * A single global switch, on unless the launch configuration sets it off.
 */
package com.obmebex.lib.gdx.core;

/**
 * Interface switch that the launch configuration turns off.
 */
public class InterfaceConfig {

    public static boolean enabled = true;
}
