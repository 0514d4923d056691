/*
 * Single no-argument callback signalling that something was shown.
 */
package com.obmebex.lms.assessment.question.base.listener;

public interface ShowListener {
    void onShow();
}
