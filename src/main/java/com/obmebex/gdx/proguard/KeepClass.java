package com.obmebex.gdx.proguard;

/**
 * Marker for classes that are created by name, so the shrinker must keep the class.
 */
public interface KeepClass {
}
