/*
 * Callbacks for an opening's start and end, and session saving.
 */
package com.obmebex.lms.assessment.question.base.listener;

public interface OpeningListener {
    void onOpeningStart();
    void onOpeningEnd();
    void onSessionSave();
}
