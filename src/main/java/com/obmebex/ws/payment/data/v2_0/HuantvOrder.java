/*
 * Carries a TV-store order: account, app key, serial number, notify address, product details and
 * type flags, all as strings. It also holds a transient internal id. The object is built either
 * through the twelve-argument constructor or with the empty constructor followed by the setters.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class HuantvOrder implements Duplicable {

    private String accountId; // 用户帐号

    private String appPayKey; // 应用支付key

    private String appSerialNo; // 订单编号

    private String noticeUrl; // 支付完成通知地址

    /**
     * Count and unit price are both strings, so no total is computed or validated in this class.
     */
    private String productCount; // 购入商品个数

    private String productDescribe; // 商品描述

    private String productName; // 商品名称

    private String productPrice; // 商品单价

    private String orderType; // 订单类型

    private String signType; // 签名类型

    private String validateType; // 付款的校验类型

    /**
     * Transient, so Java serialization and serializers that honour the modifier omit it.
     */
    private transient String internalId;

    public HuantvOrder() {

    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppPayKey() {
        return appPayKey;
    }

    public String getAppSerialNo() {
        return appSerialNo;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getSignType() {
        return signType;
    }

    public String getValidateType() {
        return validateType;
    }

    // 全参构造方法
    public HuantvOrder(String appSerialNo, String appPayKey, String productName, String productCount, String productDescribe, String productPrice, String orderType, String noticeUrl, String signType, String validateType, String accountId, String internalId) {
        // Argument order differs from field order: appSerialNo comes first and accountId is
        // eleventh, just before internalId, so positional calls must follow this parameter list
        // rather than the field list.
        this.appSerialNo = appSerialNo;
        this.appPayKey = appPayKey;
        this.productName = productName;
        this.productCount = productCount;
        this.productDescribe = productDescribe;
        this.productPrice = productPrice;
        this.orderType = orderType;
        this.noticeUrl = noticeUrl;
        this.signType = signType;
        this.validateType = validateType;
        this.accountId = accountId;
        this.internalId = internalId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppPayKey(String appPayKey) {
        this.appPayKey = appPayKey;
    }

    public void setAppSerialNo(String appSerialNo) {
        this.appSerialNo = appSerialNo;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

}
