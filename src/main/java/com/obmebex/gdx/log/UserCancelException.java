/*
 * Unchecked exception with only a message, a separate type so a callback can tell a cancellation
 * from other failures.
 */
package com.obmebex.gdx.log;

/**
 * Reported to a callback when the user cancels the operation.
 */
public class UserCancelException extends RuntimeException {

    public UserCancelException(String message) {
        super(message);
    }
}
