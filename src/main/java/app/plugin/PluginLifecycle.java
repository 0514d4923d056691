package app.plugin;

/**
 * A plugin that follows the app: paused when it goes to the background, resumed when it comes
 * back, disposed when it exits.
 */
public interface PluginLifecycle {

    void onPause();

    void onResume();

    void dispose();
}
