/*
 * Analytics listener whose constructor and both callbacks do nothing. Its private helpers build a
 * JSON string that holds a network MAC address and a device identifier. getDeviceInfo calls
 * hasPermission to decide whether the telephony device ID may be read.
 */
package app.analytics.tracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class UmengTracker implements AnalyticsListener {
    
    private static final String TAG = "UmengAnalyticsTracker";
    
    public UmengTracker(Context applicationContext, String appKey, String channel,
            String activeEvent) {
    }

    @Override
    public void onActivity(Activity activity) {
    }

    @Override
    public void onActivityEvent(Activity activity, String event) {
    }
    
    @SuppressLint("HardwareIds")
    private String getDeviceInfo(Context context){
        JSONObject json = new JSONObject();

        FileReader fstream = null;
        BufferedReader br = null;
        try {
            // Tries the wlan0 address first and falls back to eth0 only when the first file cannot
            // be opened; if neither exists, mac stays null.
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = null;
            }
            if (fstream == null) {
                try {
                    fstream = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e) {
                    fstream = null;
                }
            }

            String mac = null;
            if (fstream != null) {
                try {
                    // Only the first line is read as the address; a read error leaves mac null
                    // instead of aborting the method.
                    br = new BufferedReader(fstream, 1024);
                    mac = br.readLine();

                } catch (IOException e) {
                    mac = null;
                }
                finally {
                    // The file reader and the buffered reader are each closed in their own try, so
                    // a failure closing one does not skip the other.
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (br != null) {
                        try {
                            br.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // With org.json, putting a null MAC removes the key, so the output then has no "mac"
            // entry; mac is reused below as the device identifier.
            json.put("mac", mac);
            
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // device_id precedence: the telephony ID when permission is granted and the ID is
            // non-empty, then the MAC read above, then ANDROID_ID. For example, no permission and
            // no wlan0 or eth0 file gives ANDROID_ID.
            String device_id = null;
            if(hasPermission(context, Manifest.permission.READ_PHONE_STATE)){
                device_id = tm.getDeviceId();
            }
            
            if (!TextUtils.isEmpty(device_id)) {
                mac = device_id;
            }
            
            if(TextUtils.isEmpty(mac)){
                mac = Secure.getString(context.getContentResolver(),Secure.ANDROID_ID); 
            }
            
            json.put("device_id", mac);

            return json.toString();

        } catch (Exception e) {
        }

        // Reached only after an exception was swallowed above, so callers get null instead of an
        // error.
        return null;
    }
    
    @SuppressLint("NewApi")
    private boolean hasPermission(Context context, String permission) {

        // On API 23 and later, Context.checkSelfPermission is invoked by reflection, and any
        // reflection failure counts as not granted; earlier releases ask PackageManager about this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                @SuppressWarnings("rawtypes")
                Class clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;

    }

}
