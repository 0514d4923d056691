/*
 * Stands in for the device-info helper of the Dangbei TV store's pay SDK (not served by any
 * package registry): the device's brand, model, MAC addresses, Android id and app version, read
 * from the Android system, and the last host that answered.
 */
package com.dalsaria.dangbeipaysdknew.core.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;

public class DeviceInfoUtil {

    private static String host;

    private DeviceInfoUtil() {
    }

    public static void saveHost(String host) {
        DeviceInfoUtil.host = host;
    }

    /** The last host that answered a request. */
    public static String getCdn() {
        return host == null ? "" : host;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** MAC address of the wired network, "" when there is none. */
    public static String getNetMac() {
        return mac("eth0");
    }

    /** MAC address of the wireless network, "" when there is none. */
    public static String getMacAddress(Context context) {
        return mac("wlan0");
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String mac(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : address) {
                if (text.length() > 0) {
                    text.append(':');
                }
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
