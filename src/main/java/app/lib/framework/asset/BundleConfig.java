/*
 * Implemented by each app and consulted by BundleManager, which reads getAppName and getBundles to
 * decide which names are bundles; the other queries are answered per path, name or collection.
 */
package app.lib.framework.asset;

/**
 * What the bundle manager asks an app about its asset bundles: their names, versions, which are
 * built in and which bundles each one depends on.
 */
public interface BundleConfig {

    /**
     * Dependencies of a bundle that depends on no other bundle.
     */
    String[] DEFAULT_DEPENDENCIES = new String[0];

    String[] getFiles(String path);

    boolean isLoggingEnabled(String name);

    boolean isExternal(String path);

    String getAppName();

    String getCollectionName(String collection);

    String[] getBundles();

    String[] getDependencies(String collection);

    String getRootPath();

    boolean isBuiltIn(String name, String bundle);

    boolean isStatsEnabled(String path);

    String getApiVersion();

    String getVersion(String path);
}
