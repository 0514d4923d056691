/*
 * Carries an order reference, a billing-point code and a quantity. A transient internal id is kept
 * beside them, which the four-argument constructor sets.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class MiOrder implements Duplicable {

    private String cpOrderId; // CP订单ID

    private String productCode; // 计费点编码

    /**
     * Defaults to 0 when the empty constructor is used and no setter follows.
     */
    private int quantity; // 购买商品的数量

    private transient String internalId;

    public MiOrder() {

    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Unlike the MisoundOrder and MitvOrder constructors, this one takes internalId as its own
     * argument.
     */
    public MiOrder(String cpOrderId, String productCode, int quantity, String internalId) {
        this.cpOrderId = cpOrderId;
        this.productCode = productCode;
        this.quantity = quantity;
        this.internalId = internalId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
