/*
 * Serves both the Storage and ExtendedStorage contracts by passing each call unchanged to a
 * KeyValueStore it creates and holds alone. Its results, defaults and failure behaviour are
 * therefore those of KeyValueStore.
 */
package app.plugin;

import app.storage.KeyValueStore;

public class ObjectStorage implements ExtendedStorage, Storage {

    private KeyValueStore store;

    public ObjectStorage() {
        this.store = new KeyValueStore();
    }

    @Override
    public <T> T get(String key, Class<T> cls) {
        return this.store.get(key, cls);
    }

    @Override
    public <T> T get(String key, Class<T> cls, T dv) {
        return this.store.get(key, cls, dv);
    }

    @Override
    public boolean put(String key, Object value) {
        return this.store.put(key, value);
    }

    @Override
    public boolean contains(String key) {
        return this.store.contains(key);
    }

    @Override
    public boolean remove(String key) {
        return this.store.remove(key);
    }

}
