/*
 * Checked exception with no message or cause, so callers must declare or catch it.
 */
package com.obmebex.lib.assessment.generator.utils.exception;

public class VoiceNotDefinedException extends Exception {

    public VoiceNotDefinedException() {
        super();
    }
}
