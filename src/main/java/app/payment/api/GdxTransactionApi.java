/*
 * Posts a single transaction string as a form field to the gdx verify path and declares the reply
 * as a String.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * GDX transaction verify API
 */
public interface GdxTransactionApi {
    @FormUrlEncoded
    @POST("v2.0/gdx/verify")
    retrofit2.Call<String> verifyGdxTransaction(
            @Field("transaction") String transaction
    );
}
