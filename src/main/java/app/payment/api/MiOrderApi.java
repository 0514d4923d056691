/*
 * Declares one Retrofit form POST that creates an order under the mi path for a user and converts
 * the reply into a MiOrder.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.MiOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MiOrderApi {
    /**
     * This request sends no use_coin field; only the product, app, module and channel values go in
     * the body.
     */
    @FormUrlEncoded
    @POST("v2.0/mi/{user_id}/orders")
    retrofit2.Call<MiOrder> createMiOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel
    );


}
