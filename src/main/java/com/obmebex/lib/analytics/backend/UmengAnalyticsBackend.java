/*
 * Forwards analytics calls to the Umeng SDK. The constructor initialises the SDK with the channel
 * and turns off its own crash catching. Lifecycle calls map to MobclickAgent.onResume and onPause.
 * trackScreen keeps one page open at a time by tracking it in currentScreen. Events are sent as
 * key-value maps through onEventValue, and flush hands over to onKillProcess.
 */
package com.obmebex.lib.analytics.backend;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.obmebex.gdx.config.DebugConfig;

import java.util.HashMap;
import java.util.Map;

public class UmengAnalyticsBackend implements AnalyticsBackend {

	/**
	 * Name of the page last started. It is null until the first trackScreen and is only ever
	 * replaced, never cleared, so the last page stays open.
	 */
	private String currentScreen;

	/**
	 * Kept for flush, since onKillProcess needs a Context.
	 */
	private final Context context;

	public UmengAnalyticsBackend(Context context, String appKey, String msgSecret, String channel) {
		this.context = context;
		// Debug builds append "*" to the channel, so "store" becomes "store*".
		com.umeng.commonsdk.UMConfigure.init(context, appKey, channel + (DebugConfig.debug ? "*" : ""), 1, msgSecret);

		com.umeng.commonsdk.UMConfigure.setLogEnabled(false);

		// Umeng is told not to catch uncaught exceptions.
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	@Override
	public void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	@Override
	public void trackScreen(Activity activity, String name) {
		// 结束上一个页面
		if (currentScreen != null) {
			// Ends the previous page before starting the new one, so pages never overlap. The null
			// check skips this step on the very first call.
			MobclickAgent.onPageEnd(currentScreen);
		}

		MobclickAgent.onPageStart(name);
		currentScreen = name;
	}

	@Override
	public void trackEvent(Activity activity, String category, String action, String label, long value) {
		Map<String, String> params = new HashMap<String, String>();
		// The category becomes the event id, and the action/label pair becomes the only map entry.
		params.put(action, label);
		// The cast keeps the low 32 bits, so values outside the int range wrap: 3000000000L
		// becomes -1294967296.
		MobclickAgent.onEventValue(activity, category, params, (int) value);
	}

	@Override
	public void trackEventWithParams(Activity activity, String key, Map<String, String> params) {
		// Sends 0 as the numeric value; only the map carries data.
		MobclickAgent.onEventValue(activity, key, params, 0);
	}

	@Override
	public void reportException(Activity activity, Throwable throwable) {

	}

	@Override
	public void setUserId(String userId) {
		// 设置 ID
		MobclickAgent.onProfileSignIn(userId);
	}

	@Override
	public void flush() {
		// Maps flush to onKillProcess, the Umeng call for saving pending data before the process
		// ends.
		MobclickAgent.onKillProcess(context);
	}
}
