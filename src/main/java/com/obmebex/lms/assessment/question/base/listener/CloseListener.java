/*
 * Single no-argument callback used to signal a close.
 */
package com.obmebex.lms.assessment.question.base.listener;

public interface CloseListener {
    void onClose();
}
