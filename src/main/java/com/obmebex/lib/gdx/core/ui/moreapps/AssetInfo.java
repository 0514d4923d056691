/*
 * Lists the more-apps screen's assets for the Jade loader: the back button, three category titles,
 * a placeholder icon, background music and a click sound.
 */
package com.obmebex.lib.gdx.core.ui.moreapps;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 更多应用: the back button, the titles of the three categories, the image shown until an app icon has loaded and the music.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Key that UiMoreappsGame.getType returns for this screen.
     */
    public static String TYPE = "ui.moreapps";

    public AssetInfo() {
        // Every x and y here is an empty string, and the click sound's path begins with // while
        // the other entries give bare file names.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("back", "IMAGE", "back.png", "", ""),
                new JadeAssetInfo("title_ai", "IMAGE", "title_ai.png", "", ""),
                new JadeAssetInfo("title_course", "IMAGE", "title_course.png", "", ""),
                new JadeAssetInfo("title_other", "IMAGE", "title_other.png", "", ""),
                new JadeAssetInfo("default", "IMAGE", "default.png", "", ""),
                new JadeAssetInfo("bgm", "MUSIC", "bgm.mp3", "", ""),
                new JadeAssetInfo("click_1", "SOUND", "//core/ui/base/click_1.mp3", "", ""),
        };
    }
}
