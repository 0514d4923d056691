/*
 * Wraps three Retrofit calls around an identifier: fetch a new one, look up the phone number for
 * one, and bind one to a phone number.
 */
package app.payment.api;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Identifier API
 */
public interface IdentifierApi {
    @GET("v2.0/identifier/new")
    retrofit2.Call<StringResponse> createIdentifier();

    @GET("v2.0/identifier/{identifier}/phone_number")
    retrofit2.Call<StringResponse> getPhoneNumber(
            @Path("identifier") String identifier
    );

    /**
     * Binding is a form POST whose reply is declared as a plain String, whereas the two GETs above
     * return a StringResponse.
     */
    @FormUrlEncoded
    @POST("v2.0/identifier/bind")
    retrofit2.Call<String> bindIdentifier(
            @Field("identifier") String identifier,
            @Field("phone_number") String phoneNumber
    );
}
