/*
 * Lists the assets of the redeem-code list dialog: the static.txt atlas and images taken from it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.listcdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 兑换码列表对话框: the frame, one item's frame and title, and the item states cdkey_stats_0 (unused) and cdkey_stats_1 (used) of static.txt.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.listcdkey";

    public AssetInfo() {
        // cdkey_frame and cdkey_title have empty coordinates, so those entries give images with no
        // place of their own, unlike frame and cancel.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("static", "ATLAS", "static.txt", "", ""),
                new JadeAssetInfo("frame", "IMAGE", "static.txt/frame", "640c", "420c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel", "1010c", "130c"),
                new JadeAssetInfo("cdkey_frame", "IMAGE", "static.txt/cdkey_frame", "", ""),
                new JadeAssetInfo("cdkey_title", "IMAGE", "static.txt/cdkey_title", "", ""),
        };
    }
}
