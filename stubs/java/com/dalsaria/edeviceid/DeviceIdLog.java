/*
 * Stands in for the log of the Dangbei TV store's device-id SDK (not served by any package
 * registry): the log is off, so messages are dropped.
 */
package com.dalsaria.edeviceid;

public class DeviceIdLog {

    private DeviceIdLog() {
    }

    public static void debug(String msg) {
    }

    public static void info(String msg) {
    }
}
