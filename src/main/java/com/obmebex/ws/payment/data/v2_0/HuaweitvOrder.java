/*
 * Carries a Huawei TV payment order with the same fields as the auth package's HuaweiOrder plus
 * currency and country. Unlike that class, sdkChannel here is private and there is no toMap
 * conversion. Its only constructor takes no arguments, so every field comes from the setters or
 * from a deserializer that uses that constructor.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 华为电视订单
public class HuaweitvOrder implements Duplicable {

    private String merchantId; // 商户号

    private String appId; // 应用ID

    private String currency; // 商品币种

    private String country; // 国家码

    private String productName; // 商品名称

    private String productDescription; // 商品描述

    private String requestId; // 商户请求流水号

    private String amount; // 总价

    private String sign; // 签名

    private String notifyUrl; // 支付结果通知地址

    private String urlVersion; // 签名版本号

    private String merchantName; // 商户名称

    /**
     * Stays 0 until setSdkChannel is called.
     */
    private int sdkChannel; // 接入华为pay代码


    /**
     * This is the only constructor, and it leaves every string null.
     */
    public HuaweitvOrder() {

    }

    public String getAmount() {
        return amount;
    }

    public String getAppId() {
        return appId;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSdkChannel() {
        return sdkChannel;
    }

    public String getSign() {
        return sign;
    }

    public String getUrlVersion() {
        return urlVersion;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUrlVersion(String urlVersion) {
        this.urlVersion = urlVersion;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

}
