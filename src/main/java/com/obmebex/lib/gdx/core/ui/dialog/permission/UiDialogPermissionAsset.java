/*
 * Holds the permission dialog's resources and passes its owning game on to DialogAsset.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 权限的弹窗的资源
 */
public class UiDialogPermissionAsset extends DialogAsset {

    public UiDialogPermissionAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
