/*
 * Holds a Huawei payment order, with text fields plus an int SDK channel, and flattens it into a
 * parameter map through toMap. Callers fill it through the setters or by writing the public
 * sdkChannel field directly. toMap then copies most fields under the key names the map expects,
 * and several of those keys differ from the field names.
 */
package com.obmebex.ws.auth.data.v2;

import com.obmebex.gdx.proguard.Duplicable;

import java.util.HashMap;
import java.util.Map;

/**
 * 华为订单信息
 */
public class HuaweiOrder implements Duplicable {

    /** 商户号 */
    private String merchantId;

    /** 应用id */
    private String appId;

    /** 商品名称 */
    private String productName;

    /** 商品描述 */
    private String productDescription;

    /** 商户的订单号 */
    private String requestId;

    /** 总金额 */
    private String amount;

    /** 签名值 */
    private String sign;

    /** 回调地址 */
    private String notifyUrl;

    /** 签名版本号 */
    private String urlVersion;

    /** 商户名称 */
    private String merchantName;

    /** 接入华为pay代码 */
    public int sdkChannel;

    public String getAmount() {
        return amount;
    }

    public String getAppId() {
        return appId;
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

    public String getProductDescription() {
        return productDescription;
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

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUrlVersion(String urlVersion) {
        this.urlVersion = urlVersion;
    }

    /**
     * Builds a new HashMap on each call, so editing the result leaves the order unchanged. Four
     * keys are renamed: appId is stored as applicationID, productDescription as productDesc,
     * notifyUrl as url and urlVersion as urlver. sign and merchantName are not put into the map.
     * Unset string fields go in as null values.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("merchantId", this.merchantId);
        map.put("applicationID", this.appId);
        map.put("productName", this.productName);
        map.put("productDesc", this.productDescription);
        map.put("requestId", this.requestId);
        map.put("amount", this.amount);
        map.put("url", this.notifyUrl);
        map.put("urlver", this.urlVersion);
        // sdkChannel is boxed to an Integer and is 0 when it was never set.
        map.put("sdkChannel", this.sdkChannel);

        return map;
    }
}
