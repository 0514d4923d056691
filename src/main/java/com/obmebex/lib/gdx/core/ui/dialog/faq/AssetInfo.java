/*
 * Lists the assets of the FAQ dialog for the framework to load and place: one atlas, images taken
 * from it and two bare positions, each given by name, kind, path and x and y.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 常见问题对话框: two pages, their page dots and the page button (frames button_1/button_2 and dot_1/dot_2 of static.txt).
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.faq";

    public AssetInfo() {
        // content1 and content2 sit at the same spot as base, 640c and 400c, so both pages cover
        // one area of the frame. dot1 and dot2 are 40 units apart, 20 on either side of x 640, and
        // cancel is level with the title at y 130c.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("static", "ATLAS", "static.txt", "", ""),
                new JadeAssetInfo("base", "IMAGE", "static.txt/base", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "static.txt/title", "640c", "130c"),
                new JadeAssetInfo("content1", "IMAGE", "static.txt/content1", "640c", "400c"),
                new JadeAssetInfo("content2", "IMAGE", "static.txt/content2", "640c", "400c"),
                new JadeAssetInfo("button", "IMAGE", "static.txt/button", "1040c", "400c"),
                new JadeAssetInfo("dot1", "POSITION", "", "620c", "660c"),
                new JadeAssetInfo("dot2", "POSITION", "", "660c", "660c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel", "1000c", "130c"),
        };
    }
}
