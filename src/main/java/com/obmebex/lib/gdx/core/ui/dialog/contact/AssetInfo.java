/*
 * Layout table of the contact dialog. A frame is centred at (640, 400), with a faq image below it
 * at y 580 and a cancel button up and to the right. frame_ios has empty coordinates, so the table
 * gives it no placement.
 */
package com.obmebex.lib.gdx.core.ui.dialog.contact;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 联系我们对话框: the frame, the faq button and the close button.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.contact";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("frame_ios", "IMAGE", "frame_ios.png", "", ""),
                new JadeAssetInfo("faq", "IMAGE", "faq.png", "640c", "580c"),
                new JadeAssetInfo("cancel", "BUTTON", "cancel.png", "980c", "170c"),
        };
    }
}
