/*
 * Names the analysis screen's assets: images for the panel and the answer marks, and a back button
 * taken from an atlas.
 */
package com.obmebex.lms.assessment.ui.analyse;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 测评信息界面
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.analyse";

    static JadeAssetInfo[] src = {
            new JadeAssetInfo("panel", "IMAGE", "panel.png", "", ""),
            new JadeAssetInfo("back", "BUTTON", "back.txt/back", "!59c", "!55c"),
            new JadeAssetInfo("empty", "IMAGE", "empty.png", "", ""),
            new JadeAssetInfo("correct", "IMAGE", "correct.png", "", ""),
            new JadeAssetInfo("incorrect", "IMAGE", "incorrect.png", "", "")
    };

    public AssetInfo() {
        // Every instance shares this same static array.
        data = src;
    }
}
