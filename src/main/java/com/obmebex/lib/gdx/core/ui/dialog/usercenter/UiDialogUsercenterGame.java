/*
 * Makes the user-center dialog one shared DialogGame: getInstance creates it on the first call,
 * and the base class asks it for a type key, the module name "core", an asset set and a world.
 */
package com.obmebex.lib.gdx.core.ui.dialog.usercenter;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 用户中心对话框: the argument "cdkey" adds the cdkey list button for a logged-in user.
 */
public class UiDialogUsercenterGame extends DialogGame<UiDialogUsercenterWorld, UiDialogUsercenterAsset> {

    private static UiDialogUsercenterGame instance;

    /**
     * 获取单例
     */
    public static UiDialogUsercenterGame getInstance() {
        // Held strongly, so arguments set before show stay until they are replaced.
        if (instance == null) {
            instance = new UiDialogUsercenterGame();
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
    public UiDialogUsercenterAsset createAsset() {
        return new UiDialogUsercenterAsset(this);
    }

    @Override
    public UiDialogUsercenterWorld createWorld() {
        // Passes the inherited asset field as it stands, so the world is built with null if no
        // asset has been set yet.
        return new UiDialogUsercenterWorld(asset);
    }
}
