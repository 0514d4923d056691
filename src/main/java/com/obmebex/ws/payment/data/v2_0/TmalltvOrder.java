/*
 * Carries an order's number, product name, price, notify URL and signature as read-only strings.
 * It also has an internal id that callers set and read themselves.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 天猫电视订单
public class TmalltvOrder implements Duplicable {

    private String orderNo; // 商户订单号

    private String productName; // 商品名称

    private String price; // 金额

    private String notifyUrl; // 支付结果通知地址

    private String sign; // 签名

    /**
     * Marked transient, so Java serialization leaves it out. It is the only field with a setter,
     * and it stays null until setInternalId is called.
     */
    private transient String internalId;

    public TmalltvOrder() {

    }

    public String getOrderNo() {
        return orderNo;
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

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

}
