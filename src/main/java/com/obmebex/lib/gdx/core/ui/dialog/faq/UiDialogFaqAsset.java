/*
 * Holds the FAQ dialog's resources and only passes the game that owns it on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 常见问题对话框的资源
 */
public class UiDialogFaqAsset extends DialogAsset {

    public UiDialogFaqAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
