/*
 * Declares the Retrofit form POST that creates an order for one user under the dangbeitv path.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.DangbeitvOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit client for Dalsaria TV orders; the response is converted into a DangbeitvOrder.
 */
public interface DangbeitvOrderApi {
    /**
     * The user_id argument fills the path and the other five become form fields; use_coin is
     * passed through as text, with no boolean conversion.
     */
    @FormUrlEncoded
    @POST("v2.0/dangbeitv/{user_id}/orders")
    retrofit2.Call<DangbeitvOrder> createDangbeitvOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired
    );
}
