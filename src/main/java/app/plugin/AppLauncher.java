/*
 * Interface the host implements; the app only calls it, and getInstalledApps is its one method
 * that returns data.
 */
package app.plugin;

import app.source.AppInfo;

import java.util.List;

/**
 * The host's other apps: which are installed, starting them and opening their store pages. The
 * host sets it (WebLauncher.setAppLauncher); a host without one leaves it null.
 */
public interface AppLauncher {

    /**
     * Starts the installed app of that package with the given launch flags.
     */
    void launch(String packageName, int flags);

    /**
     * Shows the host's page of the apps of those packages.
     */
    void openApps(String[] packageNames);

    /**
     * Opens the store page of the app found by its package name alone.
     */
    void openStore(String packageName);

    /**
     * Opens the store page by the store's own id, or its url.
     */
    void openStore(String packageName, String storeId, String storeUrl);

    /**
     * The host's installed apps, each as an AppInfo.
     */
    List<AppInfo> getInstalledApps();
}
