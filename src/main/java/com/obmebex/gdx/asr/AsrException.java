/*
 * Checked exception for speech recognition failures, built from a message and, optionally, the
 * underlying cause.
 */
package com.obmebex.gdx.asr;

/**
 * A speech recognition failure: the recogniser was not ready, had no phrases, or its session
 * broke off.
 */
public class AsrException extends Exception {

    public AsrException(String message) {
        super(message);
    }

    public AsrException(String message, Throwable cause) {
        super(message, cause);
    }
}
