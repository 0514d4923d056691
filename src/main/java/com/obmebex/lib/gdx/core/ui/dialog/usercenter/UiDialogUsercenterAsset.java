/*
 * Supplies the user-center dialog's assets by passing its owning DialogGame on to DialogAsset,
 * adding nothing of its own.
 */
package com.obmebex.lib.gdx.core.ui.dialog.usercenter;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 用户中心对话框的资源
 */
public class UiDialogUsercenterAsset extends DialogAsset {

    public UiDialogUsercenterAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
