/*
 * Reaches other apps through the PackageManager and starts intents for them. launch falls back to
 * the store page when the package has no launch intent, and the three-argument openStore prefers a
 * given store url over the market: link. Every start goes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK and posts the start to the UI thread, so callers may be on any thread and
 * a missing handler only logs a warning.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import app.plugin.AppLauncher;
import app.plugin.WebLauncher;
import app.source.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's other apps through Android's PackageManager: the installed ones, starting one,
 * and the store's page of one (a market: link, or the store's own url).
 */
public class AndroidAppLauncher implements AppLauncher {

    private static final String TAG = "AndroidAppLauncher";

    private final Activity activity;

    public AndroidAppLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void launch(String packageName, int flags) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openStore(packageName);
            return;
        }
        // The caller's flags join the launch intent's own; start then adds FLAG_ACTIVITY_NEW_TASK
        // on top.
        intent.addFlags(flags);
        start(intent);
    }

    /**
     * The host's page for the apps of those packages is its login page: logging in there logs
     * the user in for them (WebLauncher.Login, which a host without a login leaves null).
     */
    @Override
    public void openApps(String[] packageNames) {
        if (WebLauncher.Login != null) {
            WebLauncher.Login.open(packageNames);
        }
    }

    @Override
    public void openStore(String packageName) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public void openStore(String packageName, String storeId, String storeUrl) {
        // Null and the empty string both count as no url and fall back to the market link.
        if (storeUrl != null && !storeUrl.isEmpty()) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } else {
            openStore(packageName);
        }
    }

    @Override
    public List<AppInfo> getInstalledApps() {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        // Flags 0 asks for no extra package details, since only the package names are kept.
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            apps.add(new AppInfo(info.packageName));
        }
        return apps;
    }

    void start(final Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity for " + intent, e);
                }
            }
        });
    }
}
