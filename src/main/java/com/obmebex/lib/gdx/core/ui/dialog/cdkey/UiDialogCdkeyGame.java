/*
 * Lazily created singleton for the cdkey dialog. getType names its layout table, and getModuleName
 * places it in the core module. The create methods build the asset first and then a world from it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 兑换码对话框: arguments are the promotion id and the cdkey.
 */
public class UiDialogCdkeyGame extends DialogGame<UiDialogCdkeyWorld, UiDialogCdkeyAsset> {

    private static UiDialogCdkeyGame instance;

    /**
     * 获取单例
     */
    public static UiDialogCdkeyGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogCdkeyGame();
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

    @Override
    public UiDialogCdkeyAsset createAsset() {
        return new UiDialogCdkeyAsset(this);
    }

    @Override
    public UiDialogCdkeyWorld createWorld() {
        // The world takes the game's asset field, so it relies on createAsset having run first.
        return new UiDialogCdkeyWorld(asset);
    }
}
