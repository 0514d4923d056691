/*
 * Carries a payment order: order number, product name and description, callback address, and an
 * int amount. It has only the implicit no-argument constructor and no transient internal id, so
 * every value comes through the setters.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class OppoOrder implements Duplicable {

    private String orderId; // 订单号

    private String productName; // 商品名称

    /**
     * Kept as an int, unlike the string amounts in most other order types here; it is 0 until set.
     */
    private int amount; // 金额

    private String callbackUrl; // 支付成功后回调地址

    private String productDesc; // 商品描述

    public int getAmount() {
        return amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

}
