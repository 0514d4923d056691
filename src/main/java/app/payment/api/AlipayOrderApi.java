/*
 * Declares the Retrofit calls for the ali payment path. One form POST creates an order for a user,
 * and a second form POST sends result fields for one named order back to the service. Both declare
 * the response body as a plain String.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlipayOrderApi {
    /**
     * The uid fills the path and the other arguments become form fields; use_coin is sent as
     * whatever text the caller passes, with no boolean conversion.
     */
    @FormUrlEncoded
    @POST("v2.0/ali/{uid}/orders")
    retrofit2.Call<String> createAlipayOrder(
            @Path("uid") String uid,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String orderChannel,
            @Field("use_coin") String isCoinRequired
    );

    /**
     * orderId fills the path and orderId2 fills out_trade_no, so the order is named twice in one
     * request; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("v2.0/ali/{user-id}/orders/{order-id}")
    retrofit2.Call<String>     notifyAlipayOrder(
            @Path("user-id") String userId,
            @Path("order-id") String orderId,
            @Field("notify_time") String notifyTime,
            @Field("notify_type") String notifyType,
            @Field("notify_id") String notifyId,
            @Field("sign_type") String signType,
            @Field("sign") String sign,
            @Field("out_trade_no") String orderId2,
            @Field("subject") String subject,
            @Field("trade_no") String tradeNo,
            @Field("trade_status") String tradeStatus,
            @Field("seller_id") String sellerId,
            @Field("seller_email") String sellerEmail,
            @Field("buyer_id") String buyerId,
            @Field("buyer_email") String buyerEmail,
            @Field("total_fee") String totalFee
    );
}
