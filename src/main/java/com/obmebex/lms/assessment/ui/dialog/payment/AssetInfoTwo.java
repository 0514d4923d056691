/*
 * Layout for the two-product payment dialog, chosen when the first argument is "two". Per-product
 * entries come in _left/_right pairs of the same kind and path. The product, buy, price and
 * max-use pairs sit 501 apart in x (346 against 847 for product). The switch, current-use and
 * discount pairs sit about 685 apart (365 against 1050 for switch). A single img_total_two entry
 * at 600 replaces AssetInfoOne's img_total_one.
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTwo extends JadeAssetInfo {

    /**
     * Identical to the other payment layouts' TYPE, so the choice between layouts does not change
     * the reported type.
     */
    public static String TYPE = "ui.dialog.payment";

    public AssetInfoTwo() {
        // Banner, ribbon and the size entries repeat AssetInfoOne's values, while the stamp and
        // cancel positions differ.
        data = new JadeAssetInfo[] {
            new JadeAssetInfo("product_left", "POSITION", "", "346c", "370c"),
            new JadeAssetInfo("buy_left", "BUTTON", "locale.txt/buy", "410c", "479c"),
            new JadeAssetInfo("price_left", "IMAGE", "price.png", "483.5c", "439c"),
            new JadeAssetInfo("product_right", "POSITION", "", "847c", "371c"),
            new JadeAssetInfo("buy_right", "BUTTON", "locale.txt/buy", "911c", "479c"),
            new JadeAssetInfo("price_right", "IMAGE", "price.png", "984.5c", "439c"),
            new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "1100c", "157c"),
            new JadeAssetInfo("promotion_ribbon", "POSITION", "", "600", "400"),
            new JadeAssetInfo("promotion_banner", "POSITION", "", "600c", "0"),
            new JadeAssetInfo("promotion_banner_size", "POSITION", "", "!1105", "!139"),
            new JadeAssetInfo("promotion_stamp", "POSITION", "", "101.5c", "611c"),
            new JadeAssetInfo("promotion_stamp_size", "POSITION", "", "!181", "!180"),
            new JadeAssetInfo("switch_left", "POSITION", "", "365c", "578c"),
            new JadeAssetInfo("switch_right", "POSITION", "", "1050c", "578c"),
            new JadeAssetInfo("img_max_use_left", "POSITION", "", "446c", "521c"),
            new JadeAssetInfo("img_max_use_right", "POSITION", "", "947c", "521c"),
            new JadeAssetInfo("img_current_use_left", "POSITION", "", "223c", "578c"),
            new JadeAssetInfo("img_current_use_right", "POSITION", "", "909c", "578c"),
            new JadeAssetInfo("img_total_two", "POSITION", "", "600c", "599c"),
            new JadeAssetInfo("txt_max_use_left", "POSITION", "", "489c", "521c"),
            new JadeAssetInfo("txt_max_use_right", "POSITION", "", "990c", "521c"),
            new JadeAssetInfo("txt_current_use_left", "POSITION", "", "251c", "579c"),
            new JadeAssetInfo("txt_current_use_right", "POSITION", "", "937c", "579c"),
            new JadeAssetInfo("txt_total", "POSITION", "", "650c", "601c"),
            new JadeAssetInfo("pos_discount_left", "POSITION", "", "188", "598"),
            new JadeAssetInfo("pos_discount_right", "POSITION", "", "874", "598"),
        };
    }
    
}
