/*
 * Holds one product's display data in text fields that subclasses fill and plain getters return.
 * The base class sets nothing, so every field is null and purchased is false until a subclass sets
 * them. V1_1 copies the fields from a ClientProduct, with defaults where the server sends none.
 * isDiscounted parses the two price strings as floats to compare them.
 */
package com.obmebex.gdx.plugin.payment;

import com.obmebex.ws.auth.data.v2.ClientProduct;

/**
 * A product as the payment dialog shows it: its id, prices as text in yuan ("9.90"), the
 * promotion it belongs to ("" for none), the coins that may pay part of it, and whether the user
 * owns it.
 */
public class ProductInfo {

    protected String id;
    protected String name;
    protected String price;
    protected String originalPrice;
    protected String promotion;
    /**
     * V1_1 never sets this, so it stays null there.
     */
    protected String maxCoins;
    protected String priceWithCoins;
    protected String priceWithoutCoins;
    protected boolean purchased;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Whether the price is below the original price.
     */
    public boolean isDiscounted() {
        try {
            // Example: "9.90" against "19.90" is discounted. Equal prices, or a price that does
            // not parse, such as "free", are not.
            return originalPrice != null && Float.parseFloat(price) < Float.parseFloat(originalPrice);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getPromotion() {
        return promotion;
    }

    /**
     * Most coins that may pay part of the price, null when coins may not.
     */
    public String getMaxCoins() {
        return maxCoins;
    }

    public String getPriceWithCoins() {
        return priceWithCoins;
    }

    public String getPriceWithoutCoins() {
        return priceWithoutCoins;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Product info of the server's v1.1 product list.
     */
    public static class V1_1 extends ProductInfo {

        public V1_1(ClientProduct product) {
            this.id = product.getProductId();
            this.name = product.getName();
            this.price = product.getPrice();
            // A missing original price falls back to the price, so such a product never reads as
            // discounted.
            this.originalPrice = product.getOriginalPrice() != null ? product.getOriginalPrice() : product.getPrice();
            // A missing promotion id becomes "", the value for no promotion.
            this.promotion = product.getPromotionId() != null ? product.getPromotionId() : "";
            // In this list both coin prices equal the plain price.
            this.priceWithCoins = product.getPrice();
            this.priceWithoutCoins = product.getPrice();
            this.purchased = product.isPurchased();
        }
    }
}
