/*
 * Runs the redeem-code list dialog as one shared instance that names its asset list through
 * AssetInfo.TYPE under the core module and builds its own asset and world objects.
 */
package com.obmebex.lib.gdx.core.ui.dialog.listcdkey;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 兑换码列表对话框
 */
public class UiDialogListcdkeyGame extends DialogGame<UiDialogListcdkeyWorld, UiDialogListcdkeyAsset> {

    private static UiDialogListcdkeyGame instance;

    /**
     * 获取单例
     */
    public static UiDialogListcdkeyGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            // Created on the first call only; every later call returns this same object.
            instance = new UiDialogListcdkeyGame();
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
    public UiDialogListcdkeyAsset createAsset() {
        return new UiDialogListcdkeyAsset(this);
    }

    @Override
    public UiDialogListcdkeyWorld createWorld() {
        return new UiDialogListcdkeyWorld(asset);
    }
}
