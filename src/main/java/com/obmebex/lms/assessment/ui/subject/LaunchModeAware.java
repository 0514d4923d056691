package com.obmebex.lms.assessment.ui.subject;

/**
 * Implemented by the subject asset and world so both share one launch-mode decision.
 */
public interface LaunchModeAware {

    /**
     * @return true when the current build expects the non-TV launch flow
     */
    boolean isNonTvLaunch();
}
