/*
 * Wraps a single order payload string together with a transient internal id.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

// 天猫精灵订单
public class TmallspeakerOrder implements Duplicable {

    private String data;

    private transient String internalId;

    // 默认无参空构造方法
    public TmallspeakerOrder() {

    }

    public String getData() {
        return this.data;
    }

    public String getInternalId() {
        return this.internalId;
    }

    // 全参构造方法
    public TmallspeakerOrder(String data) {
        // Sets only data; internalId stays null until setInternalId is called.
        this.data = data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

}
