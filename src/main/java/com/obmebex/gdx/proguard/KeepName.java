package com.obmebex.gdx.proguard;

/**
 * Marker for classes whose names are looked up at run time, so the shrinker must keep the name.
 */
public interface KeepName {
}
