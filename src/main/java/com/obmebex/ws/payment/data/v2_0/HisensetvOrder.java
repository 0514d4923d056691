/*
 * Carries a TV-store payment order as seven strings: app identity, payment key, trade number,
 * goods details and notify address. It is built either through the full constructor or with the
 * empty constructor followed by the setters.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class HisensetvOrder implements Duplicable {

    private String appName; // 应用名称
    private String packageName; // 应用包名
    private String paymentMD5Key; // 支付 MD5 key
    private String tradeNum; // 厂商订单号
    private String goodsName; // 商品名称
    private String goodsPrice; // 商品价格
    private String notifyUrl; // 异步通知回调地址

    public HisensetvOrder() {

    }

    public String getAppName() {
        return appName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * The price is stored as text, so any numeric parsing is left to whoever reads it.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaymentMD5Key() {
        return paymentMD5Key;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    // 全参构造方法
    public HisensetvOrder(String appName, String packageName, String paymentMD5Key, String tradeNum, String goodsName, String goodsPrice, String notifyUrl) {
        // Arguments map one to one onto the fields in their declared order, and no value is
        // checked.
        this.appName = appName;
        this.packageName = packageName;
        this.paymentMD5Key = paymentMD5Key;
        this.tradeNum = tradeNum;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.notifyUrl = notifyUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPaymentMD5Key(String paymentMD5Key) {
        this.paymentMD5Key = paymentMD5Key;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

}
