/*
 * Stands in for the device-id manager of the Dangbei TV store's device-id SDK (not served by any
 * package registry): the device's id is its Android id.
 */
package com.dalsaria.edeviceid;

import android.content.Context;

import com.dalsaria.dangbeipaysdknew.core.config.DeviceInfoUtil;

public class DeviceIdManager {

    private DeviceIdManager() {
    }

    public static String getDeviceEid(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }
}
