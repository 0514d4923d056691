/*
 * Fetches the service version with a plain GET and declares the reply as a String.
 */
package app.payment.api;

import retrofit2.http.GET;

public interface VersionApi {
    @GET("version")
    retrofit2.Call<String> getVersion();
}
