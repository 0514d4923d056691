/*
 * Carries a QR-code payment order as three strings: price, QR code content and product name. It is
 * built with the implicit no-argument constructor and then filled through the setters.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 二维码订单
public class AlipayQROrder implements Duplicable {

    /**
     * The price is kept as text, so no numeric format is enforced here.
     */
    private String price;

    private String qrCode;

    private String productName;

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
