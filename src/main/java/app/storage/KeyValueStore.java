/*
 * Wraps one named libGDX Preferences file: strings are stored as they are and other values as JSON
 * text, and get decides by the requested class whether to return the text or parse it. Every put
 * and remove flushes at once.
 */
package app.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

/**
 * Values kept by key in libGDX preferences; objects are stored as JSON and read back into the
 * class asked for.
 */
public class KeyValueStore {

    public static final String DEFAULT_NAME = "app_store";

    private final String name;

    private Preferences preferences;

    private final Json json = new Json();

    public KeyValueStore() {
        this(DEFAULT_NAME);
    }

    public KeyValueStore(String name) {
        this.name = name;
    }

    /**
     * Opened on first use, so constructing a store never touches Gdx.app; synchronized so that two
     * threads open it only once.
     */
    private synchronized Preferences preferences() {
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(name);
        }
        return preferences;
    }

    public <T> T get(String key, Class<T> cls) {
        return get(key, cls, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> cls, T defaultValue) {
        Preferences prefs = preferences();
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        String text = prefs.getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        // String returns the stored text as it is; any other class goes through the JSON parser,
        // including text that was stored as a plain string.
        if (cls == String.class) {
            return (T) text;
        }
        return json.fromJson(cls, text);
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    /**
     * A string is kept as it is, any other value as JSON; null removes the key.
     */
    public boolean put(String key, Object value) {
        Preferences prefs = preferences();
        if (value == null) {
            prefs.remove(key);
        } else if (value instanceof String) {
            prefs.putString(key, (String) value);
        } else {
            prefs.putString(key, json.toJson(value));
        }
        prefs.flush();
        // Always true.
        return true;
    }

    public boolean remove(String key) {
        Preferences prefs = preferences();
        boolean had = prefs.contains(key);
        prefs.remove(key);
        prefs.flush();
        // Whether the key existed before, so removing a missing key gives false.
        return had;
    }
}
