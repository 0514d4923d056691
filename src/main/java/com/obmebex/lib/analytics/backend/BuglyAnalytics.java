/*
 * Adapts the Bugly crash-report SDK to AnalyticsBackend. The constructor configures and starts the
 * SDK. reportException is the only method that passes anything on, by posting a throwable the app
 * has already caught. The lifecycle, screen, event, user-id and flush callbacks have empty bodies.
 */
package com.obmebex.lib.analytics.backend;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.obmebex.gdx.config.DebugConfig;

import java.util.Map;

/**
 * 由腾讯提供的大数据后台
 *
 */
public class BuglyAnalytics implements AnalyticsBackend {

	/**
	 * The development-device flag and the SDK's debug logging both follow DebugConfig.debug. In
	 * debug builds the channel gets a trailing "*", so "store" becomes "store*" and debug reports
	 * are kept apart from release ones.
	 */
	public BuglyAnalytics(Context context, String appId, String channelName) {
		// 仅在 debug 时设置
		CrashReport.setIsDevelopmentDevice(context, DebugConfig.debug);

		// The last argument turns on the SDK's own debug logging only when DebugConfig.debug is
		// set.
		CrashReport.initCrashReport(context, appId, DebugConfig.debug);

		// 渠道号
		CrashReport.setAppChannel(context, channelName + (DebugConfig.debug ? "*" : ""));
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void flush() {

	}

	@Override
	public void trackScreen(Activity activity, String name) {

	}

	@Override
	public void trackEvent(Activity activity, String category, String action, String label, long value) {

	}

	@Override
	public void trackEventWithParams(Activity activity, String key, Map<String, String> params) {

	}

	@Override
	public void reportException(Activity activity, Throwable throwable) {
		// Reports an exception the caller has already handled, so it reaches Bugly without the app
		// crashing.
		CrashReport.postCatchedException(throwable);
	}

	@Override
	public void setUserId(String userId) {

	}

}
