/*
 * Declares the Retrofit calls for the huawei path. One form POST creates an order for a user and
 * returns a HuaweiOrder; the other posts result fields for a known order and declares a String
 * reply.
 */
package app.payment.api;

import com.obmebex.ws.auth.data.v2.HuaweiOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HuaweiOrderApi {
    /**
     * This request also sends device_ip, ahead of channel and use_coin; use_coin is taken from
     * useCoinString as text.
     */
    @FormUrlEncoded
    @POST("v2.0/huawei/{uid}/orders")
    retrofit2.Call<HuaweiOrder> createHuaweiOrder(
            @Path("uid") String uid,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("device_ip") String deviceIp,
            @Field("channel") String channel,
            @Field("use_coin") String useCoinString
    );

    /**
     * The field names here are camelCase. The order id travels twice, in the path and as the
     * orderId field, and the requestId field is filled from the argument meta2.
     */
    @FormUrlEncoded
    @POST("v2.0/huawei/{user-id}/orders/{order-id}")
    retrofit2.Call<String> notifyHuaweiOrder(
            @Path("user-id") String userId,
            @Path("order-id") String orderId,
            @Field("result") String result,
            @Field("userName") String displayName,
            @Field("productName") String productName,
            @Field("payType") String payType,
            @Field("amount") String amount,
            @Field("orderId") String orderId2,
            @Field("notifyTime") String notifyTime,
            @Field("requestId") String meta2,
            @Field("sign") String sign
    );

}
