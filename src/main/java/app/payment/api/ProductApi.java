package app.payment.api;

import com.obmebex.ws.auth.data.v2.ClientProduct;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Product API
 */
public interface ProductApi {

    /**
     * 根据模块ID， 获取商品列表
     */
    @GET("v2.0/products/{module_id}")
    retrofit2.Call<List<ClientProduct>> getProducts(
            @Path("module_id") String moduleId
    );

    /**
     * 根据用户信息， 获取可用的商品
     */
    @GET("v2.0/products/available/{uid}/{app-id}")
    retrofit2.Call<List<ClientProduct>> getAvailableProducts(
            @Path("uid") String uid,
            @Path("app-id") String appId
    );

    /**
     * 根据用户信息， 渠道， 获取可用的商品
     */
    @GET("v2.0/products/available/{uid}/{app-id}/{channel}")
    retrofit2.Call<List<ClientProduct>> getAvailableProductsByChannel(
            @Path("uid") String uid,
            @Path("app-id") String appId,
            @Path("channel") String channel
    );

    /**
     * 获取用户已购买的模块
     */
    @GET("v2.0/products/purchase/{uid}")
    retrofit2.Call<List<String>> getPurchasedModules(
            @Path("uid") String uid
    );

    /**
     * 根据 app_id， 获取用户已购买的模块
     */
    @GET("v2.0/products/purchase/{uid}/{app-id}")
    retrofit2.Call<List<String>> getPurchasedModulesByApp(
            @Path("uid") String uid,
            @Path("app-id") String appId
    );
}
