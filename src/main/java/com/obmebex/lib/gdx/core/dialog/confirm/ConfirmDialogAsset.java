/*
 * Asset class of the confirm dialog games. Both constructors only hand the game, and optionally
 * the file type, to JadeAsset, whose asset list it keeps unchanged.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;

/**
 * Assets of a confirm dialog: the entries of the AssetInfo table in the dialog's package.
 */
public class ConfirmDialogAsset extends JadeAsset {

    public ConfirmDialogAsset(ConfirmDialogGame<?, ?> game) {
        super(game);
    }

    public ConfirmDialogAsset(ConfirmDialogGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }
}
