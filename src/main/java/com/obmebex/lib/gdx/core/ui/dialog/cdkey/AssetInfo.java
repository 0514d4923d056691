/*
 * Layout table of the cdkey dialog, found through TYPE. It holds frame, title and content images,
 * a position where the key is drawn, copy, cancel and confirm images, and a Spine animation
 * centred like the frame.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 兑换码对话框: the key, its copy button and the finish animation of a redeemed key.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.cdkey";

    public AssetInfo() {
        // "key" is a POSITION with an empty path. It marks the point where the key text goes, on
        // the same row (y 420) as the copy image at x 900.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "210c"),
                new JadeAssetInfo("content", "IMAGE", "content.png", "640c", "320c"),
                new JadeAssetInfo("key", "POSITION", "", "640c", "420c"),
                new JadeAssetInfo("copy", "IMAGE", "copy.png", "900c", "420c"),
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "980c", "170c"),
                new JadeAssetInfo("finish_dialog", "SPINE", "finish_dialog.skel", "640c", "400c"),
                new JadeAssetInfo("confirm", "IMAGE", "confirm.png", "640c", "580c"),
        };
    }
}
