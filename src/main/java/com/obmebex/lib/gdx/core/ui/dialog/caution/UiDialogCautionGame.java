/*
 * Lazily created singleton for the caution dialog. getType names its layout table, and
 * getModuleName places it in the core module. The two create methods build its asset and then a
 * world from that asset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.caution;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 提示框
 */
public class UiDialogCautionGame extends DialogGame<UiDialogCautionWorld, UiDialogCautionAsset> {

    private static UiDialogCautionGame instance;

    /**
     * 获取单例
     */
    public static UiDialogCautionGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogCautionGame();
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
    public UiDialogCautionAsset createAsset() {
        return new UiDialogCautionAsset(this);
    }

    @Override
    public UiDialogCautionWorld createWorld() {
        // The world takes the game's asset field, so it relies on createAsset having run first.
        return new UiDialogCautionWorld(asset);
    }
}
