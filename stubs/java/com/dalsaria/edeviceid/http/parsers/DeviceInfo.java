/*
 * Stands in for the device-info answer of the Dangbei TV store's device-id SDK (not served by
 * any package registry): the answer's code (0: ok), message.
 */
package com.dalsaria.edeviceid.http.parsers;

public class DeviceInfo {

    private final int code;

    private final String message;

    public DeviceInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
