/*
 * Shared privacy-agreement dialog that holds the callback its world calls when the user agrees or
 * exits. show(callback) sets the callback and displays the dialog; setCallback replaces it without
 * showing.
 */
package com.obmebex.lib.gdx.core.ui.dialog.protocol;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 隐私协议弹窗
 */

public class UiDialogProtocolGame extends DialogGame<UiDialogProtocolWorld, UiDialogProtocolAsset> {

    /**
     * Created lazily on the first call and held strongly, so a callback set earlier stays until it
     * is replaced.
     */
    private static UiDialogProtocolGame instance;
    private ProtocolCallback callback;

    /**
     * 获取单例
     */
    public static UiDialogProtocolGame getInstance() {
        if (instance == null) {
            instance = new UiDialogProtocolGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    public void show(ProtocolCallback callback) {
        this.callback = callback;
        show();
    }

    public void setCallback(ProtocolCallback callback) {
        this.callback = callback;
    }

    public ProtocolCallback getCallback() {
        return callback;
    }

    @Override
    public UiDialogProtocolAsset createAsset() {
        return new UiDialogProtocolAsset(this);
    }

    @Override
    public UiDialogProtocolWorld createWorld() {
        return new UiDialogProtocolWorld(asset);
    }

    /**
     * onAgree runs after the dialog is dismissed and onExit while it stays open; both are skipped
     * when no callback is set.
     */
    public interface ProtocolCallback {
        void onExit();

        void onAgree();
    }
}
