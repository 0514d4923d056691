/*
 * Layout for the single-product payment dialog, chosen by UiDialogPaymentAsset when the first
 * argument is "one". Entries name positions, one button and two images, each with two coordinate
 * strings. The *_size entries hold "!"-prefixed values instead, such as 1105 and 139 for the
 * banner.
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoOne extends JadeAssetInfo {

    /**
     * This is the same string as AssetInfo.TYPE, which is what UiDialogPaymentGame reports
     * whichever layout is loaded.
     */
    public static String TYPE = "ui.dialog.payment";

    public AssetInfoOne() {
        // buy takes its path from locale.txt/buy, price and cancel name image files, and every
        // other entry is a POSITION with an empty path.
        data = new JadeAssetInfo[] {
            new JadeAssetInfo("product", "POSITION", "", "600c", "370c"),
            new JadeAssetInfo("buy", "BUTTON", "locale.txt/buy", "680c", "510.5c"),
            new JadeAssetInfo("price", "IMAGE", "price.png", "756c", "470.5c"),
            new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "962.5c", "93.5c"),
            new JadeAssetInfo("promotion_ribbon", "POSITION", "", "600", "400"),
            new JadeAssetInfo("promotion_banner", "POSITION", "", "600c", "0"),
            new JadeAssetInfo("promotion_banner_size", "POSITION", "", "!1105", "!139"),
            new JadeAssetInfo("promotion_stamp", "POSITION", "", "290.5c", "666c"),
            new JadeAssetInfo("promotion_stamp_size", "POSITION", "", "!181", "!180"),
            new JadeAssetInfo("switch", "POSITION", "", "864c", "633c"),
            new JadeAssetInfo("img_max_use", "POSITION", "", "688c", "570c"),
            new JadeAssetInfo("img_current_use", "POSITION", "", "701c", "633c"),
            new JadeAssetInfo("img_total_one", "POSITION", "", "431c", "633c"),
            new JadeAssetInfo("txt_max_use", "POSITION", "", "731c", "570c"),
            new JadeAssetInfo("txt_current_use", "POSITION", "", "734c", "634c"),
            new JadeAssetInfo("txt_total", "POSITION", "", "464c", "634c"),
            new JadeAssetInfo("pos_discount", "POSITION", "", "659", "656"),
        };
    }
    
}
