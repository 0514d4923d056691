/*
 * Declares the asset manifest for the result dialog under its type key: the panel and cancel
 * images, correct and incorrect marks, the answer image list, the item background, two colour
 * values, and the named positions that the result world and item entities look up by name.
 */
package com.obmebex.lms.assessment.ui.dialog.result;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by UiDialogResultGame.getType, tying the game to this manifest.
     */
    public static String TYPE = "ui.dialog.result";

    public AssetInfo() {
        super();
        // The two VALUE entries are read through asset.getValue and parsed with Color.valueOf. The
        // "answer" list must supply at least two regions, because each item reads images[0] and
        // images[1] for its answer button.
        this.data = new JadeAssetInfo[] {
                new JadeAssetInfo("panel", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("cancel", "IMAGE", "", "1056c", "44c"),
                new JadeAssetInfo("correct", "IMAGE", "", "", ""),
                new JadeAssetInfo("incorrect", "IMAGE", "", "", ""),
                new JadeAssetInfo("answer", "LIST", "", "", ""),
                new JadeAssetInfo("item", "IMAGE", "", "", ""),
                new JadeAssetInfo("color_text", "VALUE", "642f00ff", "", ""),
                new JadeAssetInfo("color_score", "VALUE", "008affff", "", ""),
                new JadeAssetInfo("origin_item", "POSITION", "", "213", "154"),  // 题目
                new JadeAssetInfo("origin_index", "POSITION", "", "227", "171"),  // 序号
                new JadeAssetInfo("origin_correct", "POSITION", "", "305", "155"),  // 正确
                new JadeAssetInfo("origin_answer", "POSITION", "", "398", "160"),  // 答案
                new JadeAssetInfo("margin_item", "POSITION", "", "!102", "!20"),  // 元素之间的空隙
                new JadeAssetInfo("pos_time", "POSITION", "", "175", "65"),  // 时间
                new JadeAssetInfo("pos_score", "POSITION", "", "712", "47"),  // 分数
        };
    }
}
