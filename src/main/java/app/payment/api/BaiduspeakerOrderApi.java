/*
 * Declares one Retrofit form POST that creates an order under the baiduspeaker path for one user,
 * converting the reply into a BaiduspeakerOrder.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.BaiduspeakerOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BaiduspeakerOrderApi {
    /**
     * The user id goes into the path; the product, app, module, channel and use_coin arguments
     * travel as form fields.
     */
    @FormUrlEncoded
    @POST("v2.0/baiduspeaker/{user_id}/orders")
    retrofit2.Call<BaiduspeakerOrder> createBaiduspeakerOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired
    );
}
