/*
 * Android application that runs the shared startup hooks. It copies AssessmentConfig keys into
 * AnalyticsConfig, sets the channel and version name from BuildConfig, fixes the launch type to TV
 * and names the activity to start.
 */
package com.obmebex.lms.assessment.android;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.gdx.android.GdxAndroidApplication;
import com.obmebex.lib.gdx.core.AnalyticsConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.AssessmentConfig;

public class LmsAssessmentApplication extends GdxAndroidApplication {

    @Override
    public void initAnalytics() {
        AnalyticsConfig.gaTrackingId = AssessmentConfig.GA_TRACKING_ID;
        AnalyticsConfig.umengAppKey = AssessmentConfig.UMENG_APP_KEY;
        AnalyticsConfig.analyticsKey = AssessmentConfig.ANALYTICS_KEY;
        AnalyticsConfig.appId = AssessmentConfig.APP_ID_PRIMARY;
    }

    @Override
    public void initChannel() {
        DebugConfig.channel = BuildConfig.CHANNEL;
    }

    @Override
    public void initLaunchType() {
        // Always TV, so the launcher's low-memory check in launchSplash runs on every start.
        GameConfig.launchType = LaunchType.TV;
    }

    @Override
    public void initVersion() {
        DebugConfig.versionName = BuildConfig.VERSION_NAME;
    }

    @Override
    public Class getActivityClass() {
        return LmsAssessmentActivity.class;
    }

}
