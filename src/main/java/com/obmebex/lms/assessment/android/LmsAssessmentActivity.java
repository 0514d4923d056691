/*
 * Android entry activity that creates the launcher which runs startup, copies BuildConfig.DEBUG
 * into AndroidConfig.debug for the preload choice, and supplies the splash drawable.
 */
package com.obmebex.lms.assessment.android;

import com.obmebex.gdx.config.AndroidConfig;
import com.obmebex.lib.gdx.android.GdxAndroidActivity;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;

public class LmsAssessmentActivity extends GdxAndroidActivity {

    @Override
    public GdxAndroidLauncher createGdxAndroidLauncher() {
        return new LmsAssessmentAndroidLauncher(this, 0, null);
    }

    @Override
    public void setBuildConfigField() {
        AndroidConfig.debug = BuildConfig.DEBUG;
    }

    @Override
    public int getSplashImageResourceId() {
        return R.drawable.splash;
    }

}
