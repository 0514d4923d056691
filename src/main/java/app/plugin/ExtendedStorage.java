/*
 * Key-value storage contract like Storage, plus a get overload that takes a default value.
 */
package app.plugin;

public interface ExtendedStorage {
    public <T> T get(String key, Class<T> cls);

    public <T> T get(String key, Class<T> cls, T defaultValue);

    public boolean contains(String key);

    public boolean put(String key, Object value);

    public boolean remove(String key);
}
