/*
 * Reports whether the device is online, tells the user when it is not, and opens the system's
 * wireless settings so the user can connect.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import app.plugin.NetworkService;
import app.plugin.WebLauncher;

/**
 * The device's network state as Android's ConnectivityManager reports it.
 */
public class AndroidNetworkService implements NetworkService {

    private final Activity activity;

    public AndroidNetworkService(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Connected only if the active network claims internet access; Android sets this
        // capability on networks meant to reach the internet, whether or not they have been
        // validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public void showNoConnection() {
        WebLauncher.inputDialog.showToast("网络未连接，请检查网络设置");
    }

    @Override
    public void connect() {
        // Posted to the UI thread so that starting the settings activity works whichever thread
        // calls connect.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }
}
