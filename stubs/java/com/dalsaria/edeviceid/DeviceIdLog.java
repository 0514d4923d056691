/*
 * Stands in for the log of the Dangbei TV store's device-id SDK (not served by any package
 * registry): messages go to the Android log while enabled.
 */
package com.dalsaria.edeviceid;

import android.text.TextUtils;
import android.util.Log;

public class DeviceIdLog {

    private static final String TAG = "DeviceId";

    private static boolean enabled;

    private DeviceIdLog() {
    }

    public static void setEnabled(boolean enabled) {
        DeviceIdLog.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        }
    }
}
