/*
 * Layout table of the download dialog, found through TYPE. Board, loading, waiting and cancel
 * entries are centred down the middle column at x 640. A position entry marks where the progress
 * goes, and further entries list the progress images, a font and a sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 下载对话框: the board, the loading and waiting pictures, the progress bar and the cancel button.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.download";

    public AssetInfo() {
        // The entries built with three arguments get no placement from this table.
        // progress_position at (640, 430) sits between the waiting image at y 340 and the cancel
        // button at y 560.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "board.png", "640c", "400c"),
                new JadeAssetInfo("loading", "IMAGE", "loading.png", "640c", "260c"),
                new JadeAssetInfo("waiting", "IMAGE", "waiting.png", "640c", "340c"),
                new JadeAssetInfo("progress_position", "POSITION", "", "640c", "430c"),
                new JadeAssetInfo("progress_container", "IMAGE", "progress_container.png"),
                new JadeAssetInfo("progress_bar", "IMAGE", "progress_bar.png"),
                new JadeAssetInfo("font", "FONT", "font.fnt"),
                new JadeAssetInfo("button_cancel", "BUTTON", "button_cancel.png", "640c", "560c"),
                new JadeAssetInfo("button_2", "SOUND", "button_2.mp3"),
        };
    }
}
