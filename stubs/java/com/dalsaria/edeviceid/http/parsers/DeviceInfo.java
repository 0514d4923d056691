/*
 * Stands in for the device-info answer of the Dangbei TV store's device-id SDK (not served by
 * any package registry): the answer's code (0: ok), message and device id.
 */
package com.dalsaria.edeviceid.http.parsers;

public class DeviceInfo {

    private final int code;

    private final String message;

    private final String eid;

    public DeviceInfo(int code, String message, String eid) {
        this.code = code;
        this.message = message;
        this.eid = eid;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEid() {
        return eid;
    }
}
