package app.payment.api;

import com.obmebex.ws.payment.data.v2_0.UserInfo;
import com.obmebex.ws.payment.data.v2_0.UserPaymentInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * User Account API
 */
public interface UserApi {
    /**
     * 根据用户 id， 获取用户购买过的模块列表
     */
    @GET("v2.0/users/{uid}/modules/purchase")
    retrofit2.Call<List<String>> getUserModules(
            @Path("uid") String uid
    );

    /**
     * 用户注销设备
     */
    @FormUrlEncoded
    @POST("v2.0/users/logout/uid/device")
    retrofit2.Call<String> logoutUserDevice(
            @Field("uid") String uid,
            @Field("app_id") String appId,
            @Field("device") String device,
            @Field("device_type") String deviceType
    );

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("v2.0/users/login/account/device")
    retrofit2.Call<UserInfo> loginUserAccount(
            @Field("account_id") String accountId,
            @Field("account_type") String accountType,
            @Field("extras") String accountExtras,
            @Field("old_account_id") String oldAccountId,
            @Field("app_id") String appId,
            @Field("device") String device,
            @Field("device_type") String deviceType
    );

    /**
     * 获取用户的商品信息
     */
    @GET("v2.0/users/{uid}/products")
    retrofit2.Call<UserPaymentInfo> getUserProducts(
            @Path("uid") String uid,
            @Query("channel") String channel,
            @Query("version") String version,
            @Query("device_id") String deviceId,
            @Query("device_model") String deviceModel,
            @Query("modules") String[] modules
    );

    /**
     * 获取用户账号信息
     */
    @GET("v2.0/users/{uid}/account")
    retrofit2.Call<UserInfo> getUserAccount(
            @Path("uid") String uid
    );

    /**
     * 发送短信
     */
    @GET("v2.0/users/sms/{phone_number}")
    retrofit2.Call<String> sendSms(
            @Path("phone_number") String phoneNumber
    );
}
