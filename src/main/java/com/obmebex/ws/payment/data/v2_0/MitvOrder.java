/*
 * Carries a Xiaomi TV order, field for field the same as MisoundOrder. The full constructor
 * likewise copies the third-party order number into the transient internalId.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 小米电视订单
public class MitvOrder implements Duplicable {

    private String appId; // 小米应用ID

    private String custOrderid; // 第三方订单号

    private String productName; // 计费名称

    private long price; // 支付金额

    private String orderDesc; // 订单描述

    private transient String internalId;

    public MitvOrder() {

    }

    public String getAppId() {
        return appId;
    }

    public String getCustOrderid() {
        return custOrderid;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public MitvOrder(String appId, String custOrderid, String productName, long price, String orderDesc) {
        this.appId = appId;
        this.custOrderid = custOrderid;
        this.productName = productName;
        this.price = price;
        this.orderDesc = orderDesc;
        // This copy happens only at construction, so a later setCustOrderid does not change
        // internalId.
        this.internalId = custOrderid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCustOrderid(String custOrderid) {
        this.custOrderid = custOrderid;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

}
