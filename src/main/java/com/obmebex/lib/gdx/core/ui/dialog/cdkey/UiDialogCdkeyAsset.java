/*
 * Asset class of the cdkey dialog. It adds nothing to DialogAsset, so it loads the table plus the
 * click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.cdkey;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 兑换码对话框的资源
 */
public class UiDialogCdkeyAsset extends DialogAsset {

    public UiDialogCdkeyAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
