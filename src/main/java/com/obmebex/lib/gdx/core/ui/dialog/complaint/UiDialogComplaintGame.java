/*
 * Lazily created singleton for the complaint dialog. getType names its layout table, and
 * getModuleName places it in the core module. The create methods build the asset first and then a
 * world from it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.complaint;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 投诉对话框: the first argument is the mode, "tv" or "app".
 */
public class UiDialogComplaintGame extends DialogGame<UiDialogComplaintWorld, UiDialogComplaintAsset> {

    private static UiDialogComplaintGame instance;

    /**
     * 获取单例
     */
    public static UiDialogComplaintGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogComplaintGame();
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
    public UiDialogComplaintAsset createAsset() {
        return new UiDialogComplaintAsset(this);
    }

    @Override
    public UiDialogComplaintWorld createWorld() {
        // The world takes the game's asset field, so it relies on createAsset having run first.
        return new UiDialogComplaintWorld(asset);
    }
}
