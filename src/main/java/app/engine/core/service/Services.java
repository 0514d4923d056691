/*
 * Static holders that the payment dialog reads: productService stays null until it is set, and
 * coinService is a NoCoinService until it is replaced.
 */
package app.engine.core.service;

import app.plugin.ProductStore;

/**
 * The payment dialog's services: the product store (the same object as WebLauncher
 * .productManager, set with WebLauncher.setProductManager) and the coin balance.
 */
public class Services {

    public static ProductStore productService;

    public static CoinService coinService = new NoCoinService();

    private Services() {
    }
}
