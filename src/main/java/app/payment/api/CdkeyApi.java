package app.payment.api;

import com.obmebex.lib.gdx.core.data.web.StringResponse;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 验证兑换码、兑换码列表 API
 */
public interface CdkeyApi {
    // 验证兑换码接口
    @GET("v2.0/cdkey/verify/{cdkey}")
    retrofit2.Call<StringResponse> verifyCdkey(
            @Path("cdkey") String cdkey
    );

    // 获取兑换码列表
    @GET("v2.0/cdkey/list/{uid}")
    retrofit2.Call<List<CdkeyInfo>> listCdkeys(
            @Path("uid") String uid,
            @Query("version") String version
    );
}
