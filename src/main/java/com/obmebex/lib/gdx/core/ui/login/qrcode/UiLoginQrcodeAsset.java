/*
 * Supplies the QR-code login's assets by passing its owning JadeGame on to JadeAsset.
 */
package com.obmebex.lib.gdx.core.ui.login.qrcode;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 扫码登录的资源
 */
public class UiLoginQrcodeAsset extends JadeAsset {

    public UiLoginQrcodeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
