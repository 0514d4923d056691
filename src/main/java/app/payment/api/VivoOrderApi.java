/*
 * Declares the Retrofit calls for the vivo path. A form POST creates an order for a user and
 * returns a VivoOrder, and a notify POST names the user and order in its path and takes a request
 * object annotated with @Context.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.VivoOrder;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VivoOrderApi {
    /**
     * The user id fills the path; useCoin is sent as text in the use_coin field along with the
     * product, app, module and channel fields.
     */
    @FormUrlEncoded
    @POST("v2.0/vivo/{user_id}/orders")
    retrofit2.Call<VivoOrder> createVivoOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String useCoin
    );

    @FormUrlEncoded
    @POST("v2.0/vivo/{user-id}/orders/{order-id}")
    retrofit2.Call<String> notifyVivoOrder(
            @Path("user-id") String userId,
            @Path("order-id") String orderId,
            @Context Request vivoNotifyRequest
    );


}
