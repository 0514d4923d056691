/*
 * Sends screen views and events to Google Analytics through one Tracker built in the constructor.
 * The constructor also turns on automatic exception and activity tracking, and swaps in
 * StackTraceExceptionParser for crash descriptions. It builds a campaign URL that carries the
 * channel name, and trackScreen and trackEvent attach campaign parameters parsed from that URL to
 * every hit. The remaining interface methods have empty bodies.
 */
package com.obmebex.lib.analytics.backend;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.analytics.StackTraceExceptionParser;

import java.util.Map;

/**
 * 由 Google 提供的大数据后台
 *
 */
public class GoogleAnalyticsTracker implements AnalyticsBackend {
	/**
	 * Shared SDK instance, kept so that debug builds can shorten the local dispatch period.
	 */
	private GoogleAnalytics analytics;
	/**
	 * The single tracker every hit goes through; setTrackingId can change the property it sends
	 * to.
	 */
	private Tracker tracker;
	/**
	 * Built once in the constructor. The channel name sits in utm_source, with "*" appended in
	 * debug builds, so "store" gives utm_source=store*.
	 */
	private String campaignUrl;

	public GoogleAnalyticsTracker(Context context, String trackingId, String appendChannelName) {
		analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(trackingId);

		// 开启异常自动捕捉。异常日志会自动上传至 GA
		tracker.enableExceptionReporting(true);

		// 开启活动自动捕捉。GA 会自动上传活动变化，比如 Activity 的变化
		tracker.enableAutoActivityTracking(true);

		// 100.0 percent: every hit is sent and none is sampled out.
		tracker.setSampleRate(100.0);

		// The argument is in seconds, so 5 * 60 gives 300.
		tracker.setSessionTimeout(5 * 60); // 5分钟无用户操作则会话超时

		// 渠道号
		campaignUrl = String.format("http://www.learning-app.example/index.html?" +
			"utm_source=%s" +
			"&utm_medium=app_store" +
			"&utm_campaign=campaign" +
			"&utm_content=content", appendChannelName + (DebugConfig.debug ? "*" : ""));

		// 异常格式自定义
		Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Relies on enableExceptionReporting(true) having run first, because that call installs
		// GA's ExceptionReporter as the default handler. If the default handler is anything else,
		// no parser is set and GA's own description format stays.
		if (defaultHandler instanceof ExceptionReporter) {
			ExceptionReporter exceptionReporter = (ExceptionReporter) defaultHandler;
			exceptionReporter.setExceptionParser(new StackTraceExceptionParser());
		}

		// 本地调试
		if (DebugConfig.debug) {
			// Applies only to debug builds; release builds keep the SDK's default dispatch period.
			analytics.setLocalDispatchPeriod(15); // 调试缩短上传时间至 15 秒
		}
	}

	@Override
	public void trackScreen(Activity activity, String name) {
		// The screen name is stored on the tracker, so it also travels with later hits, including
		// events, until the next trackScreen.
		tracker.setScreenName(name);

		tracker.send(new HitBuilders.ScreenViewBuilder()
			// 渠道号
			.setCampaignParamsFromUrl(campaignUrl)
			.build());
	}

	/**
	 * Not part of AnalyticsBackend. It overwrites the "&tid" field on the tracker, so later hits
	 * go to the given property instead of the one passed to the constructor.
	 */
	public void setTrackingId(String appId) {
		tracker.set("&tid", appId);
	}

	/**
	 * 事件
	 */
	@Override
	public void trackEvent(Activity activity, String category, String action, String label, long value) {
		// Event hits get the same campaign parameters as screen views, so both carry the same
		// channel.
		tracker.send(new HitBuilders.EventBuilder()
			// 渠道号
			.setCampaignParamsFromUrl(campaignUrl)

			.setCategory(category)
			.setAction(action)
			.setLabel(label)
			.setValue(value)
			.build());
	}

	@Override
	public void trackEventWithParams(Activity activity, String key, Map<String, String> params) {

	}

	@Override
	public void reportException(Activity activity, Throwable throwable) {

	}

	@Override
	public void setUserId(String userId) {

	}

	@Override
	public void flush() {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}
}
