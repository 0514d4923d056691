/*
 * Static holder of the application context, which init sets, plus a network check that reads it.
 * Any call made before init finds no context and reports that payment is unavailable.
 */
package common.base.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Facts of the system the app runs on; needs the application context (BaseActivity sets it).
 */
public class SystemInfo {

    /**
     * Static and shared by the whole process. Each init call overwrites it, so the last caller's
     * context is kept.
     */
    private static Context context;

    private SystemInfo() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * Whether a payment can be made now.
     */
    public static class Payment {

        /**
         * A payment needs the network: true when a network is connected.
         */
        @SuppressWarnings("deprecation")
        public static boolean isAvailable() {
            if (context == null) {
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null. A missing manager therefore counts as no network,
            // the same as having no active network.
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
    }
}
