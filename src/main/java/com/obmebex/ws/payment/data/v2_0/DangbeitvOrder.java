/*
 * Carries a TV-store order. Six of the eight fields are product and order details stored as
 * strings. An extra string and a transient internal id complete the set. All fields can be set
 * through the full constructor or through the setters.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class DangbeitvOrder implements Duplicable {

    private String pid;

    private String pName;

    private String pPrice;

    private String pDesc;

    private String pChannel;

    private String order;

    private String extra;

    /**
     * Transient, so Java serialization and serializers that honour the modifier omit it, unlike
     * the seven other fields.
     */
    private transient String internalId;

    public DangbeitvOrder() {

    }

    public String getExtra() {
        return extra;
    }

    public String getOrder() {
        return order;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getPid() {
        return pid;
    }

    public String getPChannel() {
        return pChannel;
    }

    public String getPDesc() {
        return pDesc;
    }

    public String getPName() {
        return pName;
    }

    public void setPPrice(String pPrice) {
        this.pPrice = pPrice;
    }

    public String getPPrice() {
        return pPrice;
    }

    // 全参构造方法
    public DangbeitvOrder(String pid, String pName, String pPrice, String pDesc, String pChannel, String order, String extra, String internalId) {
        // Unlike the Baidu, Skyworth and Tmall order types, this constructor also fills the
        // transient internalId.
        this.pid = pid;
        this.pName = pName;
        this.pPrice = pPrice;
        this.pDesc = pDesc;
        this.pChannel = pChannel;
        this.order = order;
        this.extra = extra;
        this.internalId = internalId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPChannel(String pChannel) {
        this.pChannel = pChannel;
    }

    public void setPDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

}
