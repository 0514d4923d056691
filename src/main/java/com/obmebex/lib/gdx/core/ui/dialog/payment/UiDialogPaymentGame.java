/*
 * Holds the state of the payment dialog: a shared instance reached through getInstance(), the
 * payment modes callers pick through setModes and setMode, and factories for its asset and world.
 * show() puts up a loading indicator before passing control to the superclass display.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

import com.obmebex.lib.gdx.core.ProductStrings;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import app.plugin.WebLauncher;

import java.lang.ref.WeakReference;

public class UiDialogPaymentGame extends DialogGame<UiDialogPaymentWorld, UiDialogPaymentAsset> {

    public static final String PAYMENT_MODE_FULL_SCREEN = "full";
    public static final String PAYMENT_MODE_ONE = "one";
    public static final String PAYMENT_MODE_TWO = "two";

    /**
     * Held weakly, so once no caller keeps the instance it can be collected, and the next
     * getInstance() then builds a fresh one with modes and mode back to null.
     */
    private static WeakReference<UiDialogPaymentGame> instanceRef;

    private String[] modes;
    private String mode;

    /**
     * 获取单例
     */
    public static UiDialogPaymentGame getInstance() {
        UiDialogPaymentGame instance = instanceRef == null ? null : instanceRef.get();

        if (instance == null) {
            instance = new UiDialogPaymentGame();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    public void setModes(String... modes) {
        this.modes = modes;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void show() {
        // The loading indicator goes up before super.show() runs.
        WebLauncher.InputDialog.showLoading(ProductStrings.productInfoLoadingText);
        super.show();
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    public String getMode() {
        return mode;
    }

    public String[] getModes() {
        return modes;
    }

    @Override
    public UiDialogPaymentAsset createAsset() {
        return new UiDialogPaymentAsset(this);
    }

    @Override
    public UiDialogPaymentWorld createWorld() {
        return new UiDialogPaymentWorld(asset);
    }
}
