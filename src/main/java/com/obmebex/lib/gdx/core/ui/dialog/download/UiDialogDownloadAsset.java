/*
 * Asset class of the download dialog. It adds nothing to DialogAsset, so its list is the table's
 * entries plus the click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 下载对话框的资源: the table's images and the bitmap font of the progress numbers (font.fnt in
 * the dialog's folder).
 */
public class UiDialogDownloadAsset extends DialogAsset {

    public UiDialogDownloadAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
