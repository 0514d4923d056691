/*
 * Implements PropertyHolder on a HashMap, with every method synchronized on the instance. Reads
 * are cast, unchecked, to whatever type the caller expects.
 */
package com.obmebex.gdx.entity.property;

import java.util.HashMap;
import java.util.Map;

/**
 * 属性表
 */
public class PropertyMap implements PropertyHolder {

    private final Map<Object, Object> properties = new HashMap<Object, Object>();

    @Override
    public synchronized <T> void setProperty(Object key, T value) {
        properties.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getProperty(Object key) {
        // The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller's
        // assignment, not here.
        return (T) properties.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getPropertyOrDefault(Object key, T value) {
        // The method tests containsKey rather than null, so a key stored with a null value returns
        // null, not the default.
        return properties.containsKey(key) ? (T) properties.get(key) : value;
    }

    @Override
    public synchronized boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    @Override
    public synchronized void removeProperty(Object key) {
        properties.remove(key);
    }

    @Override
    public synchronized void clearProperties() {
        properties.clear();
    }
}
