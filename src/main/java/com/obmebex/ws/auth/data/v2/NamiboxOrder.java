/*
 * Read-only holder for an order's id, product id and name, price, callback URL and signature, all
 * kept as strings. No constructor or setter in the class assigns these fields, so each getter
 * returns whatever outside code filled in, or null.
 */
package com.obmebex.ws.auth.data.v2;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * 纳米盒订单信息
 */
public class NamiboxOrder implements Duplicable {

    /** 商户订单号 */
    private String orderId;

    /** 商品id */
    private String productId;

    /** 商品名称 */
    private String productName;

    /** 金额 */
    private String price;

    /** 回调地址 */
    private String notifyUrl;

    /** 签名值 */
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }
}
