/*
 * Keeps a single instance that serves two lookups. One is payment services by interface, delegated
 * to a lazy service locator. The other is app plugins by app and kind, held in a map keyed by
 * "app/kind" and guarded by the instance's lock.
 */
package app.engine.base.plugin;

import app.plugin.LazyServiceLocator;
import app.plugin.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins of the apps by app and kind (the bundle resolver of "assessment" is ("assessment",
 * "bundle")), and the payment services, which the service locator makes on first request.
 */
public class PluginManager {

    public static final PluginManager instance = new PluginManager();

    private final ServiceLocator locator = new LazyServiceLocator();

    /**
     * Keyed by app and kind joined with "/"; for example, ("assessment", "bundle") is stored under
     * "assessment/bundle".
     */
    private final Map<String, Object> plugins = new HashMap<String, Object>();

    private PluginManager() {
    }

    /**
     * The payment service of that interface (CdkeyApi, UserApi …), or null for one the locator
     * does not make.
     */
    public <T> T getPlugin(Class<T> type) {
        return locator.get(type);
    }

    public synchronized void register(String app, String kind, Object plugin) {
        // A second register for the same app and kind replaces the first plugin.
        plugins.put(key(app, kind), plugin);
    }

    /**
     * The plugin of that kind registered for the app, or null.
     */
    public synchronized Object find(String app, String kind) {
        return plugins.get(key(app, kind));
    }

    private static String key(String app, String kind) {
        return app + "/" + kind;
    }
}
