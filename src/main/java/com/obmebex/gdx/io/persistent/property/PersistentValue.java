package com.obmebex.gdx.io.persistent.property;

import app.plugin.WebLauncher;

import com.badlogic.gdx.utils.Json;

/**
 * A value kept in the app's store under a key. It is read on the first get; a value never
 * stored reads as a fresh copy of the default. save writes the value (also after changing the
 * object that get returned), set replaces and writes it, clear removes it.
 */
public class PersistentValue<T> {

    private final String key;

    private final T defaultValue;

    private T value;

    private boolean loaded;

    public PersistentValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (!loaded) {
            PersistentPropertyData data = WebLauncher.storage.contains(key)
                    ? WebLauncher.storage.get(key, PersistentPropertyData.class) : null;
            value = data != null && data.value != null ? (T) data.value : copyOfDefault();
            loaded = true;
        }
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
        this.loaded = true;
        save();
    }

    public synchronized void save() {
        WebLauncher.storage.put(key, new PersistentPropertyData(get()));
    }

    /**
     * Removes the stored value; get returns the default again.
     */
    public synchronized void clear() {
        WebLauncher.storage.remove(key);
        value = copyOfDefault();
        loaded = true;
    }

    /**
     * The default copied through JSON, so changing the object get returned leaves the default as
     * it was.
     */
    @SuppressWarnings("unchecked")
    private T copyOfDefault() {
        Json json = new Json();
        return (T) json.fromJson(PersistentPropertyData.class, json.toJson(new PersistentPropertyData(defaultValue))).value;
    }
}
