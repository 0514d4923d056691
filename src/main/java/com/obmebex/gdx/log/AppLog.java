/*
 * Static logging helpers that choose where to write at each call. With a libGDX application
 * (Gdx.app not null) they write to its error, log or debug output under a tag; without one they
 * write to standard error. error and logError always report, warn only at info level or above, and
 * d at the application's debug level. raise logs through logError and then rethrows.
 */
package com.obmebex.gdx.log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Application-wide error log. Messages go to the libGDX application log when one is running and
 * to standard error otherwise, so plain code such as the question generators can log too.
 */
public class AppLog {

    public static final String TAG = "AppLog";

    /**
     * Logs an error with its stack trace.
     */
    public static void error(Throwable e) {
        logError(TAG, e);
    }

    /**
     * Logs an error message made of the given parts, joined without separator.
     */
    public static void error(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Null parts give an empty message, and a null part is appended as "null".
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        // Checked on every call, so code that runs before or without an application still logs.
        if (Gdx.app != null) {
            Gdx.app.error(tag, sb.toString());
        } else {
            System.err.println(tag + ": " + sb);
        }
    }

    /**
     * Logs an error under the given tag, with its stack trace.
     */
    public static void logError(String tag, Throwable e) {
        if (Gdx.app != null) {
            Gdx.app.error(tag, String.valueOf(e), e);
        } else {
            // Without an application, the message is printed first and the stack trace follows on
            // standard error.
            System.err.println(tag + ": " + e);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs a problem that the caller recovers from.
     */
    public static void warn(Throwable e) {
        if (Gdx.app != null) {
            // Filtered by the application's log level, so warnings are dropped at LOG_ERROR or
            // LOG_NONE.
            if (Gdx.app.getLogLevel() >= Application.LOG_INFO) {
                Gdx.app.log(TAG, "warning: " + e, e);
            }
        } else {
            // This fallback prints no stack trace, unlike logError.
            System.err.println(TAG + ": warning: " + e);
        }
    }

    /**
     * Logs a throwable at debug level.
     */
    public static void d(Throwable e) {
        if (Gdx.app != null) {
            Gdx.app.debug(TAG, String.valueOf(e), e);
        } else {
            // Without an application this prints whatever the level would have been.
            System.err.println(TAG + ": " + e);
        }
    }

    /**
     * Logs the error and throws it again: unchecked throwables as they are, checked ones wrapped.
     */
    public static void raise(String tag, Throwable e) {
        logError(tag, e);
        // Runtime exceptions and Errors are rethrown as they are; only checked throwables are
        // wrapped, with the original as the cause.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RuntimeException(e);
    }
}
