/*
 * Holds the redeem-code list dialog's resources and passes its owning game on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.listcdkey;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 兑换码列表对话框的资源
 */
public class UiDialogListcdkeyAsset extends DialogAsset {

    public UiDialogListcdkeyAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
