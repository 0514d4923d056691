package com.obmebex.lib.gdx.core.ui.login.qrcode;

import com.obmebex.gdx.jade.JadeGame;

/**
 * 扫码登录
 */
public class UiLoginQrcodeGame extends JadeGame<UiLoginQrcodeWorld, UiLoginQrcodeAsset> {

    private static UiLoginQrcodeGame instance;

    public static UiLoginQrcodeGame getInstance() {
        if (instance == null) {
            instance = new UiLoginQrcodeGame();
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
    public UiLoginQrcodeAsset createAsset() {
        return new UiLoginQrcodeAsset(this);
    }

    @Override
    public UiLoginQrcodeWorld createWorld() {
        return new UiLoginQrcodeWorld(asset);
    }
}
