package com.obmebex.gdx.proguard;

/**
 * Marker for data classes filled from JSON by field name, so the shrinker must keep their fields.
 */
public interface ProguardKeep {
}
