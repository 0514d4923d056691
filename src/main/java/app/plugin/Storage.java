/*
 * Minimal key-value contract with a typed get, contains, put and remove by string key.
 */
package app.plugin;

public interface Storage {
    public <T> T get(String key, Class<T> cls);

    public boolean contains(String key);

    public boolean put(String key, Object value);

    public boolean remove(String key);
}
