/*
 * Callback through which an IapUnit hands a purchase request to the app's store code.
 */
package com.obmebex.lib.gdx.core.iap;

/**
 * Takes the purchase requests of the app's items: the product asked for, then the module whose
 * catalogue it belongs to and any other products offered with it.
 */
public interface IapHandler {

    void purchase(String productId, String... ids);
}
