/*
 * Holds the login dialog's resources and only passes the game that owns it on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.login;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 登录对话框的资源
 */
public class UiDialogLoginAsset extends DialogAsset {

    public UiDialogLoginAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
