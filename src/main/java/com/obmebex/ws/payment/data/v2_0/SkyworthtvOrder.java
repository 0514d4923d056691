/*
 * Carries a TV-store order: app code, trade id, product names and types, and a payment type. The
 * amount is a double, and a transient internal id is kept alongside.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class SkyworthtvOrder implements Duplicable {

    private String appCode; // 产品标识

    private String tradeId; // 交易标识

    private String productName; // 产品名称

    private String productSubName; // 产品副标题

    private String productType; // 产品类型

    private String specialType; // 支付类型

    /**
     * A double, so fractional amounts are stored as binary floating point.
     */
    private double amount; // 金额

    private transient String internalId;

    public SkyworthtvOrder() {

    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public String getProductType() {
        return productType;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeId() {
        return tradeId;
    }

    // 全参构造方法
    public SkyworthtvOrder(String appCode, String tradeId, String productName, String productSubName, String productType, String specialType, double amount) {
        // The transient internalId is not an argument and stays null until setInternalId is
        // called.
        this.appCode = appCode;
        this.tradeId = tradeId;
        this.productName = productName;
        this.productSubName = productSubName;
        this.productType = productType;
        this.specialType = specialType;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
