/*
 * Declares one Retrofit form POST that creates a QR-style order for a user under the alipay_qr
 * path and converts the response into an AlipayQROrder.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.AlipayQROrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlipayQrOrderApi {
    @FormUrlEncoded
    @POST("v2.0/alipay_qr/{uid}/orders")
    retrofit2.Call<AlipayQROrder> createAlipayQrOrder(
            @Path("uid") String uid,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired);
}
