/*
 * Read-only holder for one payment order: merchant order number, app and merchant ids, prepay
 * session id, nonce, timestamp, signature and a QR code link, all kept as strings. Nothing in the
 * class assigns these fields, so every getter returns null until outside code fills the object.
 */
package com.obmebex.ws.auth.data.v2;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * 微信订单信息
 */
public class WechatOrder implements Duplicable {

    /** 商户订单号 */
    private String outTradeNo;

    /** 应用id */
    private String appId;

    /** 商户号 */
    private String partnerId;

    /** 预支付交易会话id */
    private String prepayId;

    /** 随机字符串 */
    private String nonceStr;

    /** 时间戳 */
    private String timeStamp;

    /** 签名 */
    private String sign;

    /** 二维码链接 */
    private String codeUrl;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
}
