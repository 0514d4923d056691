/*
 * Layout table of the account deletion dialog, found through TYPE. It holds a text image centred
 * at (640, 380) and a cancel image centred below it at (640, 620).
 */
package com.obmebex.lib.gdx.core.ui.dialog.deleteaccount;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 注销账号对话框: the text board and its close button.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.deleteaccount";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("text", "IMAGE", "text.png", "640c", "380c"),
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "640c", "620c"),
        };
    }
}
