/*
 * Asset class of the complaint dialog. It adds nothing to DialogAsset, so it loads the table plus
 * the click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.complaint;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 投诉对话框的资源
 */
public class UiDialogComplaintAsset extends DialogAsset {

    public UiDialogComplaintAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
