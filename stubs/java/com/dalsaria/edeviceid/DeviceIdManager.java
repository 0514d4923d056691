/*
 * Stands in for the device-id manager of the Dangbei TV store's device-id SDK (not served by any
 * package registry): the device's id is its Android id, or the id the SDK's server gave it once
 * set with setDeviceEid.
 */
package com.dalsaria.edeviceid;

import android.content.Context;

import com.dalsaria.dangbeipaysdknew.core.config.DeviceInfoUtil;

public class DeviceIdManager {

    private static String deviceEid;

    private DeviceIdManager() {
    }

    public static void setDeviceEid(String eid) {
        deviceEid = eid;
    }

    public static String getDeviceEid(Context context) {
        if (deviceEid != null) {
            return deviceEid;
        }
        return DeviceInfoUtil.getDeviceId(context);
    }
}
