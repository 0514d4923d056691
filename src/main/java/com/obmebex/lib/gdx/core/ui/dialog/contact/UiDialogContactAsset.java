/*
 * Asset class of the contact dialog. It adds nothing to DialogAsset, so it loads the table plus
 * the click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.contact;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 联系我们对话框的资源
 */
public class UiDialogContactAsset extends DialogAsset {

    public UiDialogContactAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
