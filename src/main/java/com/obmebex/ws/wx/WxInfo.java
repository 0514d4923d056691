/*
 * Read-only app id, QR code and ticket strings. No method here assigns them, so each reads null
 * until outside code fills the object.
 */
package com.obmebex.ws.wx;

import com.obmebex.gdx.proguard.Duplicable;

/**
 * The WeChat side of a channel: the app id and the QR code a user scans to log in.
 */
public class WxInfo implements Duplicable {

    private String appId;

    private String qrCode;

    private String ticket;

    public String getAppId() {
        return appId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTicket() {
        return ticket;
    }
}
