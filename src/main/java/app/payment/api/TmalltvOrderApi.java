/*
 * Declares one Retrofit form POST that creates an order under the tmalltv path for one user and
 * converts the reply into a TmalltvOrder.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.TmalltvOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TmalltvOrderApi {
    /**
     * The user id fills the path; the other five arguments, including use_coin as text, become
     * form fields.
     */
    @FormUrlEncoded
    @POST("v2.0/tmalltv/{user_id}/orders")
    retrofit2.Call<TmalltvOrder> createTmalltvOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired
    );
}
