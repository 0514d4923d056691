package app.engine.core.plugin.iap;

import com.obmebex.gdx.plugin.payment.ProductInfo;

/**
 * An in-app payment service that lists the products of the logged-in user with their purchase
 * state.
 */
public interface IapService {

    ProductInfo.V1_1[] getProducts();
}
