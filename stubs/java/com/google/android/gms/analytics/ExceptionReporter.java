/*
 * Stands in for com.google.android.gms.analytics.ExceptionReporter of Google Analytics for
 * Android (play-services-analytics, not served by any package registry this project reaches):
 * the uncaught-exception handler that a tracker installs with enableExceptionReporting(true). It
 * sends an exception hit with the parser's description to its tracker, then hands the exception
 * on to the handler it replaced.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;

    private final Thread.UncaughtExceptionHandler original;

    private ExceptionParser exceptionParser;

    ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original) {
        this.tracker = tracker;
        this.original = original;
    }

    public void setExceptionParser(ExceptionParser exceptionParser) {
        this.exceptionParser = exceptionParser;
    }

    Thread.UncaughtExceptionHandler getOriginal() {
        return original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Without a parser the description is the throwable's toString in this stub, unlike the
        // library, whose reporter starts with a StandardExceptionParser and so always has one.
        String description = exceptionParser != null
                ? exceptionParser.getDescription(thread.getName(), throwable)
                : String.valueOf(throwable);
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "exception");
        hit.put("&exd", description);
        hit.put("&exf", "1");
        tracker.send(hit);
        if (original != null) {
            original.uncaughtException(thread, throwable);
        }
    }
}
