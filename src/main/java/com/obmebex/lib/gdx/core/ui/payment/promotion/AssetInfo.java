/*
 * Lists the payment promotion screen's four images for the Jade loader, all centred on x 640 and
 * stacked down the screen.
 */
package com.obmebex.lib.gdx.core.ui.payment.promotion;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 付费推广: the title, the text and the button that opens the caution dialog.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.payment.promotion";

    public AssetInfo() {
        // Example: "640c","200c" puts the title's centre 200 units from the top, above the word at
        // 380 and the button at 600.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "200c"),
                new JadeAssetInfo("word", "IMAGE", "word.png", "640c", "380c"),
                new JadeAssetInfo("btn", "IMAGE", "btn.png", "640c", "600c"),
        };
    }
}
