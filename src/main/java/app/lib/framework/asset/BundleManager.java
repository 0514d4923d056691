/*
 * Holds one BundleConfig and answers bundle lookups from it; both methods are synchronized on the
 * manager, so a lookup always sees the most recently set config.
 */
package app.lib.framework.asset;

import app.engine.base.plugin.PluginManager;

/**
 * The asset bundles of the app, as its BundleConfig names them: the app's own bundle (its app
 * name) and the bundles it lists. Setting the config registers it as the app's "bundle" plugin.
 */
public class BundleManager {

    private BundleConfig resolver;

    public synchronized void setResolver(BundleConfig config) {
        this.resolver = config;
        // The config is stored before registering, and its app name is the plugin key under which
        // the same object is registered as the "bundle" kind.
        PluginManager.instance.register(config.getAppName(), "bundle", config);
    }

    /**
     * The bundle of that name, or null when no config is set or the config does not name it.
     */
    public synchronized Bundle getBundle(String name) {
        if (resolver == null || name == null) {
            return null;
        }
        // The app itself counts as a bundle even when getBundles does not list it.
        if (name.equals(resolver.getAppName())) {
            return new Bundle(name);
        }
        String[] bundles = resolver.getBundles();
        // A null list means only the app's own name can match.
        if (bundles != null) {
            for (String bundle : bundles) {
                if (name.equals(bundle)) {
                    // A new Bundle is made on every match, so repeated lookups give distinct
                    // objects with the same name.
                    return new Bundle(name);
                }
            }
        }
        return null;
    }
}
