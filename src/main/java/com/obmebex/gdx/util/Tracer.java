/*
 * Builds multi-line text from the current thread's stack frames above trace itself. It sends that
 * text to the libGDX log when an application exists and to standard output otherwise.
 */
package com.obmebex.gdx.util;

import com.badlogic.gdx.Gdx;

/**
 * Logs the caller's stack, to find out where a piece of work is started from.
 */
public class Tracer {

    public static final String TAG = "Tracer";

    /**
     * Logs the stack of the calling thread, starting at the caller of this method.
     */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder("trace:");
        // 0 is getStackTrace, 1 is this method.
        for (int i = 2; i < stack.length; i++) {
            sb.append("\n\tat ").append(stack[i]);
        }
        if (Gdx.app != null) {
            Gdx.app.log(TAG, sb.toString());
        } else {
            System.out.println(TAG + ": " + sb);
        }
    }
}
