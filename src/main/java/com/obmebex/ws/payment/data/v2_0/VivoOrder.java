/*
 * Read-only order details kept as strings: order number, product name and description, amount,
 * notify URL and signature. It also has an internal id that only callers set.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// vivo 订单
public class VivoOrder implements Duplicable {

    private String orderNumber; // 商户订单号

    private String productName; // 商品名称

    private String productDesc; // 商品描述

    private String orderAmount; // 金额

    private String notifyUrl; // 支付结果通知地址

    private String vivoSignature; // 签名

    /**
     * Marked transient, so Java serialization skips it. It is null until setInternalId is called
     * and is the only field any method here writes.
     */
    private transient String internalId;

    public VivoOrder() {

    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * The amount stays text, so no parsing or rounding happens in this class.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

}
