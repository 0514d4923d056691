/*
 * Holds one product entry as read-only properties: the ids, name, description, current and
 * original price as strings, a promotion id, and whether the user owns the product.
 */
package com.obmebex.ws.auth.data.v2;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * A product of a module as the server lists it: prices are kept as the server's text.
 */
public class ClientProduct implements Duplicable {

    /** 商品id */
    private String productId;

    /** 模块id */
    private String moduleId;

    /** 商品名称 */
    private String name;

    /** 商品描述 */
    private String description;

    /** 价格 */
    private String price;

    /** 原价 */
    private String originalPrice;

    /** 促销id */
    private String promotionId;

    /** 是否已购买 */
    private boolean purchased;

    public String getProductId() {
        return productId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPromotionId() {
        return promotionId;
    }

    /**
     * False unless the data sets it, Java's default for a boolean field.
     */
    public boolean isPurchased() {
        return purchased;
    }
}
