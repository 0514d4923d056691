/*
 * Stands in for the device-info parser of the Dangbei TV store's device-id SDK (not served by
 * any package registry): reads the JSON answer {"code":…, "message":…}.
 */
package com.dalsaria.edeviceid.http.parsers;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoParser {

    public DeviceInfo parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new DeviceInfo(object.optInt("code", -1), object.optString("message", ""));
    }
}
