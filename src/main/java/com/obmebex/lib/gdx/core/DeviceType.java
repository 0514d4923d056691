/*
 * Hardware kinds the library can tell apart; DEFAULT is the only one.
 */
package com.obmebex.lib.gdx.core;

/**
 * Kind of hardware the app runs on.
 */
public enum DeviceType {
    DEFAULT
}
