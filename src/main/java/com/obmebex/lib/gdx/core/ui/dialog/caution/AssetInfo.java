/*
 * Layout table of the caution dialog, found through TYPE. It holds a frame centred at (640, 400)
 * and a cancel image centred up and to the right at (980, 170).
 */
package com.obmebex.lib.gdx.core.ui.dialog.caution;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 提示框: the frame and its close button.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.caution";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "980c", "170c"),
        };
    }
}
