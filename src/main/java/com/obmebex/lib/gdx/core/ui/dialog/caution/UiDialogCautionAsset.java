/*
 * Asset class of the caution dialog. It adds nothing to DialogAsset, so it loads the table's
 * entries plus the click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.caution;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 提示框的资源
 */
public class UiDialogCautionAsset extends DialogAsset {

    public UiDialogCautionAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
