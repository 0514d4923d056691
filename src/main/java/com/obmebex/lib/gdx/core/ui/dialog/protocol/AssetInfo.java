/*
 * Lists the privacy-consent dialog's images, each from its own file.
 */
package com.obmebex.lib.gdx.core.ui.dialog.protocol;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 隐私协议弹窗: the text, the privacy and terms links and the agree and exit buttons.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.protocol";

    public AssetInfo() {
        // privacy and terms sit 80 units on either side of the frame's centre x of 640, and exit
        // and agree 120 units on either side at y 600, with exit on the left.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "190c"),
                new JadeAssetInfo("text", "IMAGE", "text.png", "640c", "360c"),
                new JadeAssetInfo("privacy", "IMAGE", "privacy.png", "560c", "470c"),
                new JadeAssetInfo("terms", "IMAGE", "terms.png", "720c", "470c"),
                new JadeAssetInfo("agree", "IMAGE", "agree.png", "760c", "600c"),
                new JadeAssetInfo("exit", "IMAGE", "exit.png", "520c", "600c"),
        };
    }
}
