/*
 * Plain record of a CD key and its redemption, held entirely in public fields with no accessors.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

public class CdkeyInfo implements Duplicable {

    public String cdkey;

    public String productId;

    public String promotionId;

    public int consumerId;

    public String createTime;

    public String consumeTime;

    public int ownerId;

}
