/*
 * Declares one Retrofit form POST that records a coin transaction for a user.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * COINS
 * Coin API
 */
public interface CoinTransactionApi {
    /**
     * userId and value are ints, so Retrofit writes them as decimal text; for example, userId 42
     * yields v2.0/coins/42/transaction.
     */
    @FormUrlEncoded
    @POST("v2.0/coins/{user_id}/transaction")
    retrofit2.Call<String> createCoinTransaction(
            @Path("user_id") int userId,
            @Field("value") int value,
            @Field("module_id") String moduleId,
            @Field("source_type") String srcType,
            @Field("source_name")  String srcName
    );
}
