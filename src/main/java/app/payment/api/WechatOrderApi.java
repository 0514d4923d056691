/*
 * Declares the Retrofit calls for the wechat path. Both a QR-code order and a regular order are
 * created by form POST for a user, and a notify POST names the user and order in its path and
 * takes a request object annotated with @Context.
 */
package app.payment.api;

import com.obmebex.ws.auth.data.v2.WechatOrder;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WechatOrderApi {
    /**
     * The QR variant posts to orders/qr_code, sends no use_coin field and declares a String reply
     * instead of a WechatOrder.
     */
    @FormUrlEncoded
    @POST("v2.0/wechat/{uid}/orders/qr_code")
    retrofit2.Call<String> createWechatQrOrder(
            @Path("uid") String uid,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("device_ip") String deviceIp,
            @Field("channel") String channel
    );

    /**
     * This call adds use_coin after channel; device_ip is sent by both creation calls.
     */
    @FormUrlEncoded
    @POST("v2.0/wechat/{uid}/orders")
    retrofit2.Call<WechatOrder> createWechatOrder(
            @Path("uid") String uid,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("device_ip") String deviceIp,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired
    );

    /**
     * The user-id and order-id path names use hyphens and must match the template exactly.
     */
    @FormUrlEncoded
    @POST("v2.0/wechat/{user-id}/orders/{order-id}")
    retrofit2.Call<String> notifyWechatOrder(
            @Path("user-id") String userId,
            @Path("order-id") String orderId,
            @Context Request wechatNotifyRequest
    );


}
