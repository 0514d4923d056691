/*
 * Groups the Retrofit form POSTs for the namibox path: a product lookup by id, a move from one
 * user id to another, order creation for a user, and an order notification. Only order creation
 * returns a typed NamiboxOrder; the other three declare a String reply.
 */
package app.payment.api;

import com.obmebex.ws.auth.data.v2.NamiboxOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NamiboxOrderApi {

    /**
     * The product lookup is sent as a POST form rather than a GET query, so the product id travels
     * in the request body.
     */
    @FormUrlEncoded
    @POST("v2.0/namibox/products")
    retrofit2.Call<String> getNamiboxProducts(
            @Field("product_id") String productId
    );

    /**
     * Both user ids, the notify time and the signature all go in the body; nothing in the path
     * names a user.
     */
    @FormUrlEncoded
    @POST("v2.0/namibox/users/change") // 用户迁移
    retrofit2.Call<String> changeNamiboxUser(
            @Field("old_user_id") String oldUserId,
            @Field("new_user_id") String newUserId,
            @Field("notify_time") String notifyTime,
            @Field("sign") String sign
    );

    /**
     * Like the huawei and wechat creators, this one sends device_ip, but it sends no use_coin
     * field.
     */
    @FormUrlEncoded
    @POST("v2.0/namibox/{uid}/orders") // 创建订单
    retrofit2.Call<NamiboxOrder> createNamiboxOrder(
            @Path("uid") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("device_ip") String deviceIp,
            @Field("channel") String channel
    );

    /**
     * The user and order ids are form fields here, not path segments as in the ali and huawei
     * notify calls.
     */
    @FormUrlEncoded
    @POST("v2.0/namibox/orders") // 通知订单
    retrofit2.Call<String> notifyNamiboxOrder(
            @Field("user_id") String userId,
            @Field("order_id") String orderId,
            @Field("trade_no") String tradeNo,
            @Field("notify_time") String notifyTime,
            @Field("product_name") String productName,
            @Field("price") String price,
            @Field("result") String result,
            @Field("buy_id") String buyId,
            @Field("sign") String sign
    );


}
