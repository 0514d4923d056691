/*
 * Unchecked exception that carries only a message, with no cause, so callers need not declare it.
 */
package com.obmebex.gdx.log;

/**
 * Unchecked exception for errors that the application detects itself.
 */
public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }
}
