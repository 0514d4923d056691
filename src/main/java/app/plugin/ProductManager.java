package app.plugin;

import com.obmebex.gdx.plugin.payment.ProductInfo;

import java.util.List;

/**
 * The product store as the screens reach it, with the products of all its catalogs at once.
 */
public interface ProductManager extends ProductStore {

	/**
	 * Every product of every catalog, as last synced.
	 */
	public List<ProductInfo.V1_1> getProducts();

}
