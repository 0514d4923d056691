package com.obmebex.lib.gdx.core.ui.login.qrcode;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 扫码登录: the back button and the mascot beside the code.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.login.qrcode";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "70c", "70c"),
                new JadeAssetInfo("yangyang", "IMAGE", "yangyang.png", "1000c", "500c"),
        };
    }
}
