/*
 * Answers the game's device queries from Android and posts every action on views or the activity
 * to the UI thread. A permission request takes two steps: requestPermissions stores the callback
 * in permissionCallback and asks the system, and the activity must pass the system's answer to
 * onRequestPermissionsResult, which clears the callback and posts the verdict to the render
 * thread. Only one request is tracked at a time, since a later call replaces the stored callback.
 * Confirm dialogs and install checks go to an AndroidInputDialog on the same activity, and runTask
 * queues work on one background thread.
 */
package com.obmebex.lib.gdx.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.DebugConfig;
import com.tencent.bugly.crashreport.CrashReport;

import app.engine.core.device.DeviceInfo;
import app.plugin.DeviceService;
import common.dialog.InputListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The device on Android: its id (the settings' Android id), system, model, the app's version and
 * channel, the internal storage, the time since boot and the language; links, the clipboard, the
 * screen and the app's restart; the permissions the games name by code (1001 microphone, 1002
 * storage, 1003 phone state, as the permission dialog shows them) and the host's dialogs over the
 * game view. The dialogs are shown on the activity's UI thread; their answers go to the render
 * thread.
 */
public class AndroidDeviceService implements DeviceService {

    /**
     * Codes the games pass for permissions; toName maps each to a manifest permission and any
     * other code to null.
     */
    public static final int PERMISSION_MICROPHONE = 1001;

    public static final int PERMISSION_STORAGE = 1002;

    public static final int PERMISSION_PHONE_STATE = 1003;

    /**
     * Tags this class's system request; onRequestPermissionsResult ignores answers carrying any
     * other code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private final Activity activity;

    /** The settings of the app's start, as the activity gives them; may be null. */
    private final Map<String, String> settings;

    /** The confirm dialogs, as WebLauncher.inputDialog shows them. */
    private final AndroidInputDialog dialogs;

    /**
     * One thread, so queued tasks run in the order given and never overlap.
     */
    private final Executor tasks = Executors.newSingleThreadExecutor();

    /** Hears the answer of the permission request in progress. */
    private ActionCallback permissionCallback;

    public AndroidDeviceService(Activity activity, Map<String, String> settings) {
        this.activity = activity;
        this.settings = settings;
        // The dialog helper shares this activity, so its dialogs appear over the same window.
        this.dialogs = new AndroidInputDialog(activity);
    }

    @Override
    public void exit() {
        // Posted so the activity is finished on its UI thread whatever thread calls exit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Free bytes of the internal storage.
     */
    @Override
    public long getFreeMemory() {
        // The data directory lies on the internal storage; a new StatFs per call gives the current
        // figure.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * All bytes of the internal storage.
     */
    @Override
    public long getTotalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * The installed package's version name.
     */
    @Override
    public String getVersionName() {
        try {
            // If the package manager does not know the app's own package, the version name from
            // the debug config is returned instead.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return DebugConfig.versionName;
        }
    }

    @Override
    public String getChannel() {
        return DebugConfig.channel;
    }

    /**
     * The settings' Android id, the id under which the launcher logs the device in.
     */
    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The player's id, under which the crash reports come in.
     */
    @Override
    public void setUserId(String userId) {
        CrashReport.setUserId(activity, userId);
    }

    /**
     * Milliseconds since the device booted.
     */
    @Override
    public long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; the system picks the app that views the url.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public void copyToClipboard(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label, only the text.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        });
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Built from this service's own getters, so its memory figure is the internal storage
        // total from getTotalMemory, not the RAM.
        return new DeviceInfo(getDeviceId(), getModel(), getOsVersion(), getTotalMemory());
    }

    /**
     * Starts the app again from its launch activity.
     */
    @Override
    public void reboot() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                if (intent != null) {
                    // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task in place
                    // of the app's current one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                // Runs even when there is no launch intent, in which case the app only closes.
                activity.finish();
            }
        });
    }

    @Override
    public void keepScreenOn() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag holds only while this window is shown.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * The setting of the app's start under the key; null when it has none.
     */
    @Override
    public String getSetting(String key) {
        // A null settings map, which the constructor allows, gives null for every key.
        return settings == null ? null : settings.get(key);
    }

    /**
     * Whether the package is installed.
     */
    @Override
    public boolean isInstalled(String url) {
        // The argument is checked as a package name by AndroidInputDialog.isAppInstalled.
        return dialogs.isAppInstalled(url);
    }

    /**
     * Asks the system for the permissions not granted yet; the callback hears onAction when all
     * are granted, onClose otherwise.
     */
    @Override
    public void requestPermissions(int[] permissions, final ActionCallback callback) {
        final List<String> missing = new ArrayList<String>();
        for (int code : permissions) {
            String name = toName(code);
            // Unknown codes map to null and are dropped, so they are never requested and never
            // block the callback.
            if (name != null && activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        // With nothing to ask, the callback runs at once on the caller's thread, not posted like
        // the system's answer later.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }
        // Stored before the request so onRequestPermissionsResult can find it; a second call
        // before the answer replaces the first callback, which then never hears back.
        permissionCallback = callback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.requestPermissions(missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
            }
        });
    }

    /**
     * The system's answer to requestPermissions, as the activity hears it.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Also ignores an answer when no callback waits, as after an earlier answer or a request
        // made with a null callback.
        if (requestCode != PERMISSIONS_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        final ActionCallback callback = permissionCallback;
        // Cleared before posting so a repeated answer cannot call the same callback twice.
        permissionCallback = null;
        boolean granted = true;
        for (int result : grantResults) {
            // Results {GRANTED, DENIED} give false; one refusal is enough.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // An empty result array leaves granted true after the loop, so the length check counts it
        // as refused.
        final boolean all = granted && grantResults.length > 0;
        // Posted so the callback runs on the render thread with the game's other code.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (all) {
                    callback.onAction();
                } else {
                    callback.onClose();
                }
            }
        });
    }

    @Override
    public void showConfirm(String title, String message, String confirm, String cancel, CancelableCallback callback) {
        dialogs.showDialog(title, message, confirm, cancel, callback);
    }

    /**
     * Explains why a permission is needed; confirm opens the app's page of the system settings,
     * where it is granted.
     */
    @Override
    public void requestPermission(String title, String message, final CancelableCallback callback) {
        // The button texts are Android's own OK and Cancel strings, in the device's language.
        showConfirm(title, message, activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                new CancelableCallback() {
                    @Override
                    public void onConfirm() {
                        // The settings page opens on the UI thread, while the caller's onConfirm
                        // runs right away on the thread of this listener, which AndroidInputDialog
                        // puts on the render thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A package: URI with this app's name opens the app's own details
                                // page in the system settings.
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                            }
                        });
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    @Override
    public boolean hasPermissions(int... permissions) {
        for (int code : permissions) {
            String name = toName(code);
            // An unknown code counts as not held and makes the answer false; an empty list gives
            // true.
            if (name == null || activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A text input over the game: OK gives the listener the text, cancel (or back) its cancel.
     */
    @Override
    public void showDialog(final String title, final String message, final InputListener inputCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(activity);
                input.setSingleLine(true);
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read on the UI thread, where the EditText lives, and
                                // only the string is handed to the render thread.
                                final String text = input.getText().toString();
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputCallback.onInput(text);
                                    }
                                });
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling the dialog routes this button through the cancel
                                // listener, so back and the cancel button both end in one
                                // inputCallback.cancel.
                                dialog.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputCallback.cancel();
                                    }
                                });
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * Runs the task on a thread of the service's own, one task after another.
     */
    @Override
    public void runTask(Runnable task) {
        // Returns at once; the task runs later on the background thread, off both the UI and
        // render threads.
        tasks.execute(task);
    }

    private static String toName(int code) {
        // Codes outside the three constants give null, which callers treat as unknown.
        switch (code) {
            case PERMISSION_MICROPHONE:
                return Manifest.permission.RECORD_AUDIO;
            case PERMISSION_STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case PERMISSION_PHONE_STATE:
                return Manifest.permission.READ_PHONE_STATE;
            default:
                return null;
        }
    }
}
