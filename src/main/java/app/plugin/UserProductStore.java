/*
 * Holds three views of the server's last answer, guarded by the instance lock: products grouped by
 * module id, product ids marked purchased, and module ids the user bought. sync fetches products,
 * then modules, and only then rebuilds all three in update. purchase runs a payment through
 * PaymentManager and, on success, syncs again before reporting. Reads return copies or single
 * products, never the internal lists.
 */
package app.plugin;

import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.model.PaymentResult;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import app.engine.core.data.SyncCallback;
import app.net.callback.Callback2;
import app.net.payment.ClientProductApi;
import app.net.payment.UserApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's products and what the logged-in user owns, as the game's server last said: a catalog
 * is a module, a product is owned when the server lists it (or its module) among the user's
 * purchases. Nothing else makes a product owned. Buying goes through PaymentManager and the
 * store's payment handler.
 */
public class UserProductStore implements ProductManager {

    private final ClientProductApi productApi;
    private final UserApi userApi;
    private final AccountService account;
    private final String appId;
    private final String channel;

    /**
     * A LinkedHashMap keeps catalogs in the order their first product arrived, which is also the
     * order getProducts() returns.
     */
    private final Map<String, List<ProductInfo.V1_1>> catalogs = new LinkedHashMap<String, List<ProductInfo.V1_1>>();
    private final Set<String> purchasedProducts = new HashSet<String>();
    /**
     * Module ids from the user's purchases; owning a module makes isPurchased true for any product
     * asked about under that module name.
     */
    private final Set<String> purchasedModules = new HashSet<String>();

    public UserProductStore(ClientProductApi productApi, UserApi userApi, AccountService account, String appId,
                            String channel) {
        this.productApi = productApi;
        this.userApi = userApi;
        this.account = account;
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Buys a product for the logged-in user; productName is the product's module.
     */
    @Override
    public void purchase(final String productId, String productName, final ProductCallback callback) {
        if (!account.isLoggedIn()) {
            // Fails before any payment when nobody is logged in; the message reaches the caller as
            // a String, not a Throwable.
            callback.onFailure("请先登录");
            return;
        }
        String moduleId = productName;
        if (moduleId == null) {
            // Without a module name, the module is looked up in the synced catalogs, so this works
            // only after a successful sync.
            moduleId = findModule(productId);
        }
        if (moduleId == null) {
            // An unknown product given with no module name fails here, before any payment.
            callback.onFailure("商品不存在");
            return;
        }
        String userId = String.valueOf(account.getUserInfo().getUserId());
        // The payment carries the user id as a String, the product, its module and this store's
        // channel.
        PaymentManager.getInstance().startPayment(new PaymentManager.Purchase(userId, productId, moduleId, channel),
                new PaymentManager.PaymentListener() {
                    @Override
                    public void onPaymentResult(final PaymentResult result) {
                        if (!result.isSuccess()) {
                            callback.onFailure(result.getMessage());
                            return;
                        }
                        // After a successful payment the store syncs again, so isPurchased
                        // reflects the server before the caller hears of success.
                        sync(new SyncCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // The caller gets onFailure with the payment's message; the sync's
                                // own Throwable is not passed on.
                                callback.onFailure(result.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Whether the server lists the product, or the module named productName, among the user's.
     */
    @Override
    public synchronized boolean isPurchased(String productId, String productName) {
        // Example: with purchasedProducts {"p1"} and purchasedModules {"m2"}, isPurchased("p3",
        // "m2") is true and isPurchased("p3", null) is false.
        return purchasedProducts.contains(productId) || (productName != null && purchasedModules.contains(productName));
    }

    @Override
    public synchronized ProductInfo.V1_1[] getProducts(String catalog) {
        List<ProductInfo.V1_1> list = catalogs.get(catalog);
        // An unknown catalog gives an empty array, never null; a known one gives a copy.
        return list == null ? new ProductInfo.V1_1[0] : list.toArray(new ProductInfo.V1_1[0]);
    }

    @Override
    public synchronized List<ProductInfo.V1_1> getProducts() {
        // A new list each call, with the catalogs in map order and each catalog's products in
        // server order.
        List<ProductInfo.V1_1> all = new ArrayList<ProductInfo.V1_1>();
        for (List<ProductInfo.V1_1> list : catalogs.values()) {
            all.addAll(list);
        }
        return all;
    }

    @Override
    public synchronized ProductInfo.V1_1 getProduct(String productId, String catalog) {
        List<ProductInfo.V1_1> list = catalogs.get(catalog);
        if (list != null) {
            for (ProductInfo.V1_1 product : list) {
                // Linear search within the one catalog named; the result is null when the catalog
                // or the id is missing.
                if (product.getId().equals(productId)) {
                    return product;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void clear() {
        // All three collections are emptied together, so none keeps data the others have lost.
        catalogs.clear();
        purchasedProducts.clear();
        purchasedModules.clear();
    }

    /**
     * Reads the app's products with the user's purchases, then the user's modules; with nobody
     * logged in the store is emptied. The callback may be null.
     */
    @Override
    public void sync(final SyncCallback callback) {
        if (!account.isLoggedIn()) {
            // Nobody logged in empties the store and counts as success.
            clear();
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        final String userId = String.valueOf(account.getUserInfo().getUserId());
        // The module request starts only after the product request succeeds, and update runs only
        // after both. A failure at either step leaves the previous content untouched.
        productApi.listProducts(userId, appId, channel, new Callback2<List<ClientProduct>>() {
            @Override
            public void onSuccess(final List<ClientProduct> products) {
                userApi.listUserIds(userId, new Callback2<List<String>>() {
                    @Override
                    public void onSuccess(List<String> modules) {
                        // update holds the store's lock for the whole rebuild, so readers see
                        // either the old content or the new, never a mix.
                        update(products, modules);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        if (callback != null) {
                            callback.onFailure(cause);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null) {
                    callback.onFailure(cause);
                }
            }
        });
    }

    private synchronized void update(List<ClientProduct> products, List<String> modules) {
        // clear re-enters the same lock. Example: products A (m1, purchased), B (m1) and C (m2),
        // with modules ["m3"], give catalogs m1 [A, B] and m2 [C], purchasedProducts {A} and
        // purchasedModules {m3}.
        clear();
        for (ClientProduct product : products) {
            List<ProductInfo.V1_1> list = catalogs.get(product.getModuleId());
            if (list == null) {
                list = new ArrayList<ProductInfo.V1_1>();
                // A module seen for the first time gets its catalog at the end of the map.
                catalogs.put(product.getModuleId(), list);
            }
            list.add(new ProductInfo.V1_1(product));
            if (product.isPurchased()) {
                purchasedProducts.add(product.getProductId());
            }
        }
        purchasedModules.addAll(modules);
    }

    private synchronized String findModule(String productId) {
        // The first catalog holding the id wins; null when no synced catalog has it.
        for (Map.Entry<String, List<ProductInfo.V1_1>> entry : catalogs.entrySet()) {
            for (ProductInfo.V1_1 product : entry.getValue()) {
                if (product.getId().equals(productId)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
