/*
 * Declares one Retrofit form POST that signs a user in under the signIn path.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 签到 API
 */
public interface SignInApi {
    /**
     * The user id is passed twice, pathUserId for the URL and userId for the form field; nothing
     * here makes them agree.
     */
    @FormUrlEncoded
    @POST("v2.0/signIn/{user_id}")
    retrofit2.Call<String> signIn(
            @Path("user_id") String pathUserId,
            @Field("user_id") String userId
    );
}
