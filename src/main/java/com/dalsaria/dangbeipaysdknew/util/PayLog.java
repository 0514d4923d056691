/*
 * Static wrappers over android.util.Log that write only when logging has been switched on and the
 * message is non-empty. Every method repeats these two checks before delegating.
 */
package com.dalsaria.dangbeipaysdknew.util;

import android.text.TextUtils;
import android.util.Log;

public class PayLog{
    /**
     * Starts false, so nothing is written until setEnabled(true) is called; the flag is shared
     * process-wide.
     */
    private static boolean enabled;
    private static String TAG = "examplePay";
    /**
     * Throws so that even a reflective instantiation fails; every member is static.
     */
    private PayLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void setEnabled(boolean enabled) {
        PayLog.enabled = enabled;
    }

    public static void verbose(String msg) {
        if(enabled) {
            // TextUtils.isEmpty treats null and "" alike, so both are dropped silently.
            if(!TextUtils.isEmpty(msg)) {
                Log.v(TAG, msg);
            }
        }
    }

    public static void debug(String msg) {
        if(enabled) {
            if(!TextUtils.isEmpty(msg)) {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * Writes at info priority under the caller-supplied tag, just as info(String, String) and
     * info2 do.
     */
    public static void debug(String TAG,String msg) {
        if(enabled) {
            if(!TextUtils.isEmpty(msg)) {
                Log.i(TAG, msg);
            }
        }
    }

    public static void info(String msg) {
        if(enabled) {
            if(!TextUtils.isEmpty(msg)) {
                Log.i(TAG, msg);
            }
        }
    }

    public static void info(String TAG,String msg) {
         if(enabled){
            if(!TextUtils.isEmpty(msg)){
                Log.i(TAG,msg);
            }
        }
    }

    public static void info2(String TAG,String msg) {
        if(enabled){
            if(!TextUtils.isEmpty(msg)){
                Log.i(TAG,msg);
            }
        }
    }

    public static void error(String msg) {
        if(enabled){
            if(!TextUtils.isEmpty(msg)){
                Log.e(TAG,msg);
            }
        }
    }

    public static void error(String TAG,String msg) {
        if(enabled){
            if(!TextUtils.isEmpty(msg)){
                Log.e(TAG,msg);
            }
        }
    }
}
