/*
 * Declares the Retrofit calls for the oppo path. A form POST creates an order for a user and
 * returns an OppoOrder, and a notify POST names the user and order in its path and takes a request
 * object annotated with @Context.
 */
package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.OppoOrder;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OppoOrderApi {
    /**
     * The user id fills the path; use_coin is taken from useCoinString and sent as text along with
     * the other form fields.
     */
    @FormUrlEncoded
    @POST("v2.0/oppo/{user_id}/orders")
    retrofit2.Call<OppoOrder> createOppoOrder(
            @Path("user_id") String userId,
            @Field("product_id") String productId,
            @Field("app_id") String appId,
            @Field("module_id") String moduleId,
            @Field("channel") String channel,
            @Field("use_coin") String useCoinString
    );

    @FormUrlEncoded
    @POST("v2.0/oppo/{user-id}/orders/{order-id}")
    retrofit2.Call<String> notifyOppoOrder(
            @Path("user-id") String userId,
            @Path("order-id") String orderId,
            @Context Request oppoNotifyRequest
    );


}
