/*
 * Declares the Retrofit calls for the mitv path. A form POST creates an order for a user and
 * returns a MitvOrder, and a notify POST goes to the shared mitv orders path without naming any
 * user or order in the URL.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.MitvOrder;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MitvOrderApi {
    /**
     * The user id goes into the path; the product, app, module, channel and use_coin arguments are
     * sent as form fields.
     */
    @FormUrlEncoded
    @POST("v2.0/mitv/{user_id}/orders")
    retrofit2.Call<MitvOrder> createMitvOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String isCoinRequired
    );

    @FormUrlEncoded
    @POST("v2.0/mitv/orders")
    retrofit2.Call<String> notifyMitvOrder(
            @Context Request notifyRequest

    );
}
