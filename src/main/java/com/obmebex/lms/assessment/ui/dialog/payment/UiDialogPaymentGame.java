/*
 * Provides the payment dialog game as a lazily created, weakly referenced instance, builds its
 * asset and world, and stores the payment mode strings that callers set. show raises a loading
 * overlay with the product-info text and then lets the parent show the dialog.
 * UiDialogPaymentAsset picks its layout from getArguments(), not from these stored modes.
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import com.obmebex.lib.gdx.core.ProductStrings;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import app.plugin.WebLauncher;

import java.lang.ref.WeakReference;

public class UiDialogPaymentGame extends DialogGame<UiDialogPaymentWorld, UiDialogPaymentAsset> {

    private static WeakReference<UiDialogPaymentGame> instance; // 确保单例

    /**
     * ONE and TWO equal the layout names that UiDialogPaymentAsset tests for. FULL_SCREEN matches
     * neither, so as an argument it yields the empty layout.
     */
    public static final String PAYMENT_MODE_FULL_SCREEN = "full"; // 全屏模式
    public static final String PAYMENT_MODE_ONE = "one"; // 单按钮模式
    public static final String PAYMENT_MODE_TWO = "two"; // 双按钮模式

    /**
     * Both stay null until set, and nothing here checks them against the PAYMENT_MODE constants.
     */
    private String paymentMode;
    private String[] paymentModes;
    
    public static UiDialogPaymentGame getInstance() {
        // A collected instance reads as null and is replaced, and the replacement has no modes
        // set.
        UiDialogPaymentGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiDialogPaymentGame();
            instance = new WeakReference<UiDialogPaymentGame>(game);
        }

        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    /**
     * The varargs array itself is stored; a call with no arguments stores an empty array, not
     * null.
     */
    public void setPaymentModes(String... paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public void show() {
        // The overlay goes up before super.show(), and this class never dismisses it.
        WebLauncher.inputDialog.showLoading(ProductStrings.productInfoLoadingText);
        super.show();
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String[] getPaymentModes() {
        return paymentModes;
    }

    @Override
    public UiDialogPaymentAsset createAsset() {
        return new UiDialogPaymentAsset(this);
    }

    @Override
    public UiDialogPaymentWorld createWorld() {
        return new UiDialogPaymentWorld(asset);
    }

    @Override
    public String getModuleName() {
        return "assessment";
    }
    
}
