/*
 * Syncable catalog of purchasable products. getProducts and getProduct read ProductInfo.V1_1
 * entries by catalog, purchase reports success or a failure message through ProductCallback, and
 * isPurchased checks a product by id and name.
 */
package app.plugin;

import com.obmebex.gdx.plugin.payment.ProductInfo;

import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;

public interface ProductStore extends Syncable {

	public interface ProductCallback {
		public void onSuccess();
		public void onFailure(String message);
	}

	public void purchase(String productId, String productName, ProductCallback callback);

	public boolean isPurchased(String productId, String productName);

	public ProductInfo.V1_1[] getProducts(String catalog);

	public ProductInfo.V1_1 getProduct(String productId, String catalog);

	public void clear();

	@Override
	public void sync(SyncCallback callback);
	
}
