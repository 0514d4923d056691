/*
 * Asset class of the account deletion dialog. It adds nothing to DialogAsset, so it loads the
 * table plus the click sound.
 */
package com.obmebex.lib.gdx.core.ui.dialog.deleteaccount;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 注销账号对话框的资源
 */
public class UiDialogDeleteaccountAsset extends DialogAsset {

    public UiDialogDeleteaccountAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
