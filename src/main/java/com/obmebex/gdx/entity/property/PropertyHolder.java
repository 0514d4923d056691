/*
 * Contract for a key-value store with generic typed reads, a read that falls back to a default,
 * presence checks, removal and clearing.
 */
package com.obmebex.gdx.entity.property;

/**
 * 以键保存任意值的对象
 */
public interface PropertyHolder {

    <T> void setProperty(Object key, T value);

    <T> T getProperty(Object key);

    <T> T getPropertyOrDefault(Object key, T value);

    boolean hasProperty(Object key);

    void removeProperty(Object key);

    void clearProperties();
}
