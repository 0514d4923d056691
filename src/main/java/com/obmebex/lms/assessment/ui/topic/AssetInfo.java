/*
 * Declares the "ui.topic" asset type and its four assets: a background image, the back button, and
 * lock and download icons. UiTopicWorld finds the button by its name "back".
 */
package com.obmebex.lms.assessment.ui.topic;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.topic";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("back", "BUTTON", "back.txt/back", "!50", "!20"),
                new JadeAssetInfo("icon_lock", "IMAGE", "icon_lock.png", "", ""),
                new JadeAssetInfo("icon_download", "IMAGE", "icon_download.png", "", ""),
        };
    }
}
