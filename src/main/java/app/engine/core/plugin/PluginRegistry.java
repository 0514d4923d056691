package app.engine.core.plugin;

import app.engine.core.plugin.iap.IapService;

/**
 * The payment plugin installed in the app, when the store has one that lists the user's products
 * with their purchase state; null otherwise.
 */
public class PluginRegistry {

    public static IapService paymentService;

    private PluginRegistry() {
    }
}
