package com.obmebex.lms.assessment.ui.subject;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

/**
 * Centralizes launch-mode based behavior for the subject page.
 */
public final class SubjectLaunchUtil {

    /**
     * The context is unused, and the result depends only on the global launch type.
     */
    public static boolean isNonTvLaunch(LaunchModeAware context) {
        return GameConfig.launchType != LaunchType.TV;
    }
}
