/*
 * Runs the FAQ dialog as one shared instance that names its asset list through AssetInfo.TYPE
 * under the core module and builds its own asset and world objects.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 常见问题对话框
 */
public class UiDialogFaqGame extends DialogGame<UiDialogFaqWorld, UiDialogFaqAsset> {

    private static UiDialogFaqGame instance;

    /**
     * 获取单例
     */
    public static UiDialogFaqGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            // Created on the first call only; every later call returns this same object.
            instance = new UiDialogFaqGame();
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
    public UiDialogFaqAsset createAsset() {
        return new UiDialogFaqAsset(this);
    }

    @Override
    public UiDialogFaqWorld createWorld() {
        return new UiDialogFaqWorld(asset);
    }
}
