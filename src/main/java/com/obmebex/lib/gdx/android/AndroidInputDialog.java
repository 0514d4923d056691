/*
 * Shows Android dialogs for the game and answers some device queries. Every view action is posted
 * to the UI thread, and the field shown, touched only inside those posted runnables, holds the one
 * message or loading dialog that dismiss closes; show replaces any earlier one. The confirm dialog
 * of showDialog is never kept in shown, so dismiss leaves it open, and its buttons post the
 * callback to the render thread. The query methods run on the caller's thread and turn a missing
 * permission into an empty string rather than an exception.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import app.plugin.DeviceService;
import lib.framework.core.widget.dialog.InputDialog;

/**
 * The host's dialogs on Android: toasts, the loading indicator and message boxes shown over the
 * game view, and the device's name and memory. The dialogs are shown on the activity's UI thread;
 * the callbacks of a dialog's buttons run on the render thread.
 */
public class AndroidInputDialog implements InputDialog {

    private final Activity activity;

    /** The loading indicator or message shown last; closed by dismiss. */
    private Dialog shown;

    public AndroidInputDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showMessage(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OK button has no listener and just closes; the dialog is still kept in
                // shown, so a later show or dismiss closes it too.
                show(new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok, null)
                        .create());
            }
        });
    }

    @Override
    public void showLoading(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(text);
                dialog.setIndeterminate(true);
                // Back does not close it; only dismiss or a later show does.
                dialog.setCancelable(false);
                show(dialog);
            }
        });
    }

    @Override
    public void dismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check lets dismiss be called with nothing open, or twice.
                if (shown != null) {
                    shown.dismiss();
                    shown = null;
                }
            }
        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel,
                           final DeviceService.CancelableCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Together with setCanceledOnTouchOutside(false) below, neither back nor a touch
                // outside closes it, so it ends only through a button.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null callback is allowed; the button then only closes
                                        // the dialog.
                                        if (callback != null) {
                                            callback.onConfirm();
                                        }
                                    }
                                });
                            }
                        });
                // With a null cancel there is no negative button, and confirm is the only way out.
                if (cancel != null) {
                    builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onCancel();
                                    }
                                }
                            });
                        }
                    });
                }
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    private void show(Dialog dialog) {
        if (shown != null) {
            // Only one tracked dialog is open at a time; the earlier one is closed first.
            shown.dismiss();
        }
        shown = dialog;
        // While the activity is finishing, the dialog is not shown, but it is still recorded so a
        // later dismiss finds it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public long getMaxMemory() {
        // The heap limit of this process, not the device's memory; getTotalMemory gives that.
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * The device's memory as the system reports it (ActivityManager's memory info).
     */
    @Override
    public long getTotalMemory() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    @Override
    public boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 asks for basic info only; an unknown package throws and gives false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String getAccount() {
        try {
            android.accounts.Account[] accounts = android.accounts.AccountManager.get(activity).getAccounts();
            // The first account's name, or empty when none is visible; a SecurityException, as
            // without the needed permission, also gives empty.
            return accounts.length > 0 ? accounts[0].name : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getPhone() {
        try {
            android.telephony.TelephonyManager manager =
                    (android.telephony.TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service or number gives the empty string.
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * MD5 of the device's Android id.
     */
    @Override
    public String getToken() {
        String id = android.provider.Settings.Secure.getString(activity.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        try {
            // String.valueOf turns a null id into the text null, so the digest never fails on a
            // missing id.
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(id).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, 32 in all; a byte
                // of -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must offer, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
