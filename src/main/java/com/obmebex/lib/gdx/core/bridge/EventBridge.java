/*
 * Turns the IapHandler purchase call into the onRequest form that subclasses implement, and keeps
 * the module's resources for them.
 */
package com.obmebex.lib.gdx.core.bridge;

import com.obmebex.lib.gdx.core.iap.IapHandler;

/**
 * Passes the purchase requests of a module's items to the world that shows the payment: the
 * request names the module's catalogue (key) and the products to offer (value), the item's own
 * product first.
 */
public abstract class EventBridge implements IapHandler {

    private final Object resources;

    /**
     * resources are the module's shared resources (WebLauncher.resources by module name).
     */
    public EventBridge(Object resources) {
        this.resources = resources;
    }

    public Object getResources() {
        return resources;
    }

    /**
     * ids are the module, then the other products offered with productId.
     */
    @Override
    public void purchase(String productId, String... ids) {
        String module = ids.length > 0 ? ids[0] : null;
        // The module's slot, ids[0], is overwritten by productId. For example, purchase("p1", "m",
        // "p2") gives onRequest("m", "p1", "p2"), and with no ids it gives onRequest(null, "p1").
        String[] products = new String[Math.max(1, ids.length)];
        products[0] = productId;
        for (int i = 1; i < ids.length; i++) {
            products[i] = ids[i];
        }
        onRequest(module, products);
    }

    public abstract void onRequest(String key, String... value);
}
