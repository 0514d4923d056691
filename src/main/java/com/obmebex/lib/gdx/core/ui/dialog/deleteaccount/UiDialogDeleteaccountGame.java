/*
 * Lazily created singleton for the account deletion dialog. getType names its layout table, and
 * getModuleName places it in the core module. The create methods build the asset first and then a
 * world from it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.deleteaccount;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 注销账号对话框
 */
public class UiDialogDeleteaccountGame extends DialogGame<UiDialogDeleteaccountWorld, UiDialogDeleteaccountAsset> {

    private static UiDialogDeleteaccountGame instance;

    /**
     * 获取单例
     */
    public static UiDialogDeleteaccountGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogDeleteaccountGame();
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
    public UiDialogDeleteaccountAsset createAsset() {
        return new UiDialogDeleteaccountAsset(this);
    }

    @Override
    public UiDialogDeleteaccountWorld createWorld() {
        // The world takes the game's asset field, so it relies on createAsset having run first.
        return new UiDialogDeleteaccountWorld(asset);
    }
}
