/*
 * Stands in for the device-info parser of the Dangbei TV store's device-id SDK (not served by
 * any package registry): reads the JSON answer {"code":…, "message":…, "data":{"eid":…}}.
 */
package com.dalsaria.edeviceid.http.parsers;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoParser {

    public DeviceInfo parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject data = object.optJSONObject("data");
        return new DeviceInfo(object.optInt("code", -1), object.optString("message", ""),
                data != null ? data.optString("eid", null) : null);
    }
}
