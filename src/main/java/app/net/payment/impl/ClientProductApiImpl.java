/*
 * Five read-only queries, each a single ProductApi call sent through ApiClient.enqueue with its
 * callback; the class keeps no state. List<ClientProduct> answers are read by JsonConverterFactory
 * as JSON arrays of ClientProduct, and List<String> answers as arrays of strings, each into an
 * ArrayList.
 */
package app.net.payment.impl;

import app.net.callback.Callback2;
import app.net.payment.ClientProductApi;
import app.payment.api.ProductApi;
import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.List;

/**
 * Products on the game's server (ProductApi). Each call passes its arguments, in order, to the
 * server call named at it.
 */
public class ClientProductApiImpl implements ClientProductApi {

    /**
     * The products of an app, marked purchased or not for the user (products/available/{uid}/{app-id}).
     */
    @Override
    public void listProducts(final String uid, final String appId, Callback2<List<ClientProduct>> callback) {
        // No channel is sent here; the overload below adds one. A 2xx array of products goes to
        // onSuccess, an empty body or unreadable JSON to onFailure.
        ApiClient.enqueue(ProductApi.class, new ApiClient.Request<ProductApi, List<ClientProduct>>() {
            @Override
            public retrofit2.Call<List<ClientProduct>> call(ProductApi api) {
                return api.getAvailableProducts(uid, appId);
            }
        }, callback);
    }

    /**
     * As above, for one channel (products/available/{uid}/{app-id}/{channel}).
     */
    @Override
    public void listProducts(final String uid, final String appId, final String channel,
                             Callback2<List<ClientProduct>> callback) {
        // Chosen over the two-argument form by argument count; the channel becomes an extra path
        // segment after the app id.
        ApiClient.enqueue(ProductApi.class, new ApiClient.Request<ProductApi, List<ClientProduct>>() {
            @Override
            public retrofit2.Call<List<ClientProduct>> call(ProductApi api) {
                return api.getAvailableProductsByChannel(uid, appId, channel);
            }
        }, callback);
    }

    /**
     * The modules of an app that the user bought (products/purchase/{uid}/{app-id}).
     */
    @Override
    public void listProductCodes(final String uid, final String appId, Callback2<List<String>> callback) {
        // Scoped to one app, unlike listProductIds below, which covers every app of the user.
        ApiClient.enqueue(ProductApi.class, new ApiClient.Request<ProductApi, List<String>>() {
            @Override
            public retrofit2.Call<List<String>> call(ProductApi api) {
                return api.getPurchasedModulesByApp(uid, appId);
            }
        }, callback);
    }

    /**
     * The modules the user bought (products/purchase/{uid}).
     */
    @Override
    public void listProductIds(final String uid, Callback2<List<String>> callback) {
        // Only the user id is sent, so the answer spans all apps.
        ApiClient.enqueue(ProductApi.class, new ApiClient.Request<ProductApi, List<String>>() {
            @Override
            public retrofit2.Call<List<String>> call(ProductApi api) {
                return api.getPurchasedModules(uid);
            }
        }, callback);
    }

    /**
     * The products of a module (products/{module_id}).
     */
    @Override
    public void listUserProducts(final String moduleId, Callback2<List<ClientProduct>> callback) {
        // Only the module id is sent; no user id is part of this request.
        ApiClient.enqueue(ProductApi.class, new ApiClient.Request<ProductApi, List<ClientProduct>>() {
            @Override
            public retrofit2.Call<List<ClientProduct>> call(ProductApi api) {
                return api.getProducts(moduleId);
            }
        }, callback);
    }
}
