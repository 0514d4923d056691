/*
 * Declares one Retrofit form POST that submits a transaction string as a receipt under the ios
 * path for one user, with a String reply.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * IOS Receipt API
 */
public interface IosReceiptApi {
    @FormUrlEncoded
    @POST("v2.0/ios/{user-id}/receipts")
    retrofit2.Call<String> submitIosReceipt(
            @Path("user-id") String userId,
            @Field("transaction") String transaction
    );
}
