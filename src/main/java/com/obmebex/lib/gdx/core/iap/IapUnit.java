/*
 * Gates one purchasable item. The constructor builds a PurchaseChecker from the module's market
 * entry, and the purchased, downloaded and ready queries all delegate to it. trigger checks
 * readiness first and falls back to a purchase request only when the product is not owned.
 * Subclasses override onSuccess to open the item. No result is cached, so each call reflects the
 * purchases and files as they are at that moment.
 */
package com.obmebex.lib.gdx.core.iap;

import com.obmebex.lib.gdx.core.purchase.PurchaseChecker;

import app.plugin.WebLauncher;

/**
 * An item of a module that opens only once it is bought and on the device. trigger opens it
 * (onSuccess) when it is ready and otherwise asks the handler for its purchase.
 */
public class IapUnit {

    private final String moduleId;

    private final String productId;

    private final String bundleId;

    private final IapHandler handler;

    private final PurchaseChecker checker;

    /**
     * productId is what is bought, bundleId the content that must be on the device; the module's
     * market entry comes from WebLauncher.market.
     */
    public IapUnit(String moduleId, String productId, String bundleId, IapHandler handler) {
        this.moduleId = moduleId;
        this.productId = productId;
        this.bundleId = bundleId;
        this.handler = handler;
        // When WebLauncher.market is unset, the checker gets a null module, and only the product
        // itself and its bundle product can count as bought.
        this.checker = new PurchaseChecker(WebLauncher.market == null ? null : WebLauncher.market.getMarketData(moduleId));
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getProductId() {
        return productId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public boolean isPurchased() {
        return checker.isPurchased(productId);
    }

    public boolean isDownloaded() {
        return checker.isDownloaded(bundleId);
    }

    public boolean isReady() {
        return checker.canAccess(productId, bundleId);
    }

    /**
     * Opens the item when it is ready; asks for the purchase when it has not been bought. A bought
     * item whose content is not on the device stays closed.
     */
    public void trigger() {
        if (isReady()) {
            // Both arguments are null because no payment happened in this call.
            onSuccess(null, null);
        } else if (!isPurchased()) {
            requestPurchase();
        }
    }

    /**
     * Asks the handler to sell the product, in the module's catalogue.
     */
    public void requestPurchase() {
        if (handler != null) {
            // The module id is passed as the only extra id. Without a handler the request is
            // dropped and nothing is reported.
            handler.purchase(productId, moduleId);
        }
    }

    /**
     * The item may be opened; paymentId is the payment that made it so, null when it was bought
     * before.
     */
    public void onSuccess(String msg, String paymentId) {
    }
}
