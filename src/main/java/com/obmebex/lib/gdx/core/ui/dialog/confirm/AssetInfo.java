/*
 * Layout table of the confirm dialog. All three entries are regions of the static.txt atlas: a
 * board centred at (640, 400), and confirm and cancel buttons on the row y 520, 280 units apart.
 */
package com.obmebex.lib.gdx.core.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 二次确认框: the board and its two buttons, regions of static.txt.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "640c", "400c"),
                new JadeAssetInfo("confirm", "BUTTON", "static.txt/confirm", "500c", "520c"),
                new JadeAssetInfo("cancel", "BUTTON", "static.txt/cancel", "780c", "520c"),
        };
    }
}
