/*
 * Answers access questions for items of one module from two sources. Ownership comes from the
 * product manager's product list; content comes from the file system and the app's bundle config.
 * canAccess needs both answers. Each check reads WebLauncher and the plugin manager anew on every
 * call, so nothing is cached here. A null module only removes the whole-module product and the
 * internal-folder fallback.
 */
package com.obmebex.lib.gdx.core.purchase;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;

import app.engine.base.plugin.PluginManager;
import app.lib.framework.asset.BundleConfig;
import app.plugin.ProductManager;
import app.plugin.WebLauncher;

import java.util.List;

/**
 * Tells whether an item of a module may be opened: its product has been bought (among the user's
 * purchases as the product manager last synced them, the item's own product, its subject's bundle
 * or the whole module's) and its content is on the device (downloaded under the local files, or shipped with
 * the app).
 */
public class PurchaseChecker {

    private final MarketData module;

    /**
     * module is the module's entry in the market catalogue: its product is the whole module and
     * its app key the module's folder.
     */
    public PurchaseChecker(MarketData module) {
        this.module = module;
    }

    public boolean canAccess(String productId, String bundle) {
        return isPurchased(productId) && isDownloaded(bundle);
    }

    /**
     * False while no product manager is installed or it lists no purchase of the product, of the
     * bundle that the payment dialog sells with it (its last part "bundle": "practice.math.shape"
     * is in "practice.math.bundle") or of the module.
     */
    public boolean isPurchased(String productId) {
        ProductManager manager = WebLauncher.productManager;
        // Without a product manager or a product list, nothing counts as bought.
        if (manager == null) {
            return false;
        }
        List<ProductInfo.V1_1> products = manager.getProducts();
        if (products == null) {
            return false;
        }
        String moduleProduct = module == null ? null : module.getProductId();
        // Worked example: "practice.math.shape" gives "practice.math." plus "bundle", which is
        // "practice.math.bundle". An id with no dot gives just "bundle", because lastIndexOf
        // returns -1 and the prefix is empty.
        String bundleProduct = productId == null ? null : productId.substring(0, productId.lastIndexOf('.') + 1) + "bundle";
        for (ProductInfo product : products) {
            // Entries not marked purchased are skipped, so a listed but unpaid product never
            // grants access.
            if (product == null || !product.isPurchased()) {
                continue;
            }
            String id = product.getId();
            // A match on any one of the three ids is enough. A null productId or module leaves its
            // comparison false, since equals(null) is false.
            if (id != null && (id.equals(productId) || id.equals(bundleProduct) || id.equals(moduleProduct))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bundle "a.b.c" is on the device when its folder a/b/c has been downloaded to the local
     * files, when the app's bundle config does not tell it external (it ships with the app, as all
     * content does while the app does not download on demand), or when the app's assets hold the
     * module's folder.
     */
    public boolean isDownloaded(String bundle) {
        // "a.b.c" is looked up as the local folder "a/b/c". A null bundle skips this check.
        if (bundle != null && Gdx.files.local(bundle.replace('.', '/')).exists()) {
            return true;
        }
        // The bundle config is looked up by the app's name on every call. When no config is
        // registered, this check is skipped.
        BundleConfig config = (BundleConfig) PluginManager.instance.find(DebugConfig.appName, "bundle");
        if (config != null && !config.isExternal(bundle)) {
            return true;
        }
        String folder = module == null ? null : module.getAppKey();
        // As a last resort, the module's app key is checked as a folder among the internal files.
        return folder != null && Gdx.files.internal(folder).exists();
    }
}
