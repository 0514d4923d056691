/*
 * Holds the parental-check dialog's resources and passes its owning game on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 家长验证窗口的资源
 */
public class UiDialogParentalAsset extends DialogAsset {

    public UiDialogParentalAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
