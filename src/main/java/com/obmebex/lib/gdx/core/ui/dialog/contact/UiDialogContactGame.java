/*
 * Lazily created singleton for the contact dialog. getType names its layout table, and
 * getModuleName places it in the core module. The create methods build the asset first and then a
 * world from it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.contact;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 联系我们对话框: the first argument is the page that opens it ("home" …).
 */
public class UiDialogContactGame extends DialogGame<UiDialogContactWorld, UiDialogContactAsset> {

    private static UiDialogContactGame instance;

    /**
     * 获取单例
     */
    public static UiDialogContactGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogContactGame();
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
    public UiDialogContactAsset createAsset() {
        return new UiDialogContactAsset(this);
    }

    @Override
    public UiDialogContactWorld createWorld() {
        // The world takes the game's asset field, so it relies on createAsset having run first.
        return new UiDialogContactWorld(asset);
    }
}
