/*
 * Carries a smart-speaker order. Most fields are strings that can be set either through the
 * seven-argument constructor or one by one through the setters. An extra info string rides along
 * on the object but is marked transient.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 百度音箱订单
public class BaiduspeakerOrder implements Duplicable {

    // 商品id
    private String productId;

    // 商品描述
    private String description;

    // 商家订单号
    private String sellerOrderId;

    // 产品名
    private String productName;

    // 商品备注
    private String sellerNote;

    // 金额
    private String amount;

    /**
     * This field has no default value; it stays null unless the full constructor or
     * setCurrencyCode supplies one.
     */
    private String currencyCode;

    /**
     * Marked transient, so Java serialization and serializers that honour the modifier leave it
     * out, while the seven other fields are kept.
     */
    private transient String extraInfo;

    // 默认无参空构造方法
    public BaiduspeakerOrder() {

    }

    public String getAmount() {
        return this.amount;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getSellerNote() {
        return this.sellerNote;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public String getSellerOrderId() {
        return this.sellerOrderId;
    }

    // 全参构造方法
    public BaiduspeakerOrder(String productId, String description, String sellerOrderId, String productName, String sellerNote, String amount, String  currencyCode) {
        // extraInfo is not among the arguments and stays null until setExtraInfo is called.
        this.productId = productId;
        this.description = description;
        this.sellerOrderId = sellerOrderId;
        this.productName = productName;
        this.sellerNote = sellerNote;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSellerNote(String sellerNote) {
        this.sellerNote = sellerNote;
    }
}
