/*
 * Lists the pause dialog's frame and its continue button, which sits on the frame's centre x, 80
 * units below its centre y.
 */
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 暂停对话框: the frame and the continue button. Each entry gives a name, a kind, a path under
 * the dialog's folder and the x and y placement in design units (y from the top; a trailing "c"
 * places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.pause";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("continue", "BUTTON", "continue.png", "640c", "480c"),
        };
    }
}
