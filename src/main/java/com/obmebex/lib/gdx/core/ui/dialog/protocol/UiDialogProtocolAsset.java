/*
 * Holds the privacy-consent dialog's resources and passes its owning game on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.protocol;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 隐私协议弹窗的资源
 */
public class UiDialogProtocolAsset extends DialogAsset {

    public UiDialogProtocolAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
