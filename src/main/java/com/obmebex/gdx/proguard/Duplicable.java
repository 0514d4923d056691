package com.obmebex.gdx.proguard;

/**
 * Marker for plain data classes (web service data, text attributes, data rows) that are copied
 * field by field and read back by name, so the shrinker must keep the class and its fields.
 */
public interface Duplicable {
}
