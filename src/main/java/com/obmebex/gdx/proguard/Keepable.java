package com.obmebex.gdx.proguard;

/**
 * Marker for classes and members that are reached by reflection, so the shrinker must keep them.
 */
public interface Keepable {
}
