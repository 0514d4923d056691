/*
 * Reports request failures and request timings to remote endpoints through HttpPoster.post, and
 * holds the retry counter that HttpPoster checks. reportError gathers device and app details into
 * a form map, while reportRequestTiming forwards eight caller-supplied timing strings. Both send
 * synchronously on the calling thread and discard the reply.
 */
package com.dalsaria.dangbeipaysdknew.util;

import android.content.Context;

import com.dalsaria.dangbeipaysdknew.core.config.ApiConfig;
import com.dalsaria.dangbeipaysdknew.core.config.DeviceInfoUtil;
import com.dalsaria.edeviceid.DeviceIdManager;

import java.util.HashMap;

public class PayStats{

	/**
	 * Shared with HttpPoster: it is incremented per report and reset to 0 on any HTTP 200, and no
	 * further reports are sent once it reaches 3.
	 */
	private static int retryCount = 0;

	public static int getRetryCount() {
		return retryCount;
	}

	public static void setRetryCount(int retryCount) {
		PayStats.retryCount = retryCount;
	}

	public static void reportError(Context context, String appKey, String url) {
		try{
			// Incremented before posting, so a nested failure of this report sees a higher count;
			// after three failures in a row the chain stops.
			retryCount++;
			HashMap<String, String> map = new HashMap<String,String>();
			map.put("chanel", appKey);
			map.put("brandname",DeviceInfoUtil.getBrandName());
			map.put("nmac", DeviceInfoUtil.getNetMac());
			map.put("devid",DeviceInfoUtil.getDeviceId(context));
			map.put("packagename",context.getPackageName());
			map.put("vname",DeviceInfoUtil.getVersionName(context));
			map.put("msg",url);
			map.put("deviceEid",DeviceIdManager.getDeviceEid(context));
			map.put("cdn",DeviceInfoUtil.getCdn());
			map.put("mmac",DeviceInfoUtil.getMacAddress(context));
			map.put("devicename",DeviceInfoUtil.getDeviceName());
			PayLog.error(TAG , "错误上报");
			HttpPoster.post("https://paylog.example/api/down/pay_comlogs.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final String TAG = "statisticGetMsg";
	public static void reportRequestTiming(final String appKey,final String pid,final String user_no,final String requestTime,final String requestSent,final String waitingStart,final String waitingEnd,final String responseTime) {
			HashMap<String, String> map = new HashMap<String,String>();
			map.put("appidkey", appKey);
			map.put("usre_no",user_no);
			map.put("pid",pid);
			map.put("request_time",requestTime);
			map.put("request_sent",requestSent);
			map.put("waiting_start",waitingStart);
			map.put("waiting_end",waitingEnd);
			map.put("response_time",responseTime);
			HttpPoster.post(ApiConfig.requestTimeUrl, map);
	}
}
