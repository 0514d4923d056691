/*
 * Builds the asset list for dialog games. It takes the JadeAsset list and appends one shared sound
 * entry, so every dialog subclass loads the button click without naming it in its own table. The
 * two constructors only pass the game and file type through.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.List;

/**
 * Assets of a dialog: the entries of the AssetInfo table in the dialog's package, under the
 * dialog's folder (e.g. core/ui/dialog/confirm), and the click sound the dialogs share.
 */
public class DialogAsset extends JadeAsset {

    /** The click sound of the dialogs' buttons, entry "click_1". */
    public static final String CLICK_SOUND = "core/ui/base/click_1.mp3";

    public DialogAsset(DialogGame<?, ?> game) {
        super(game);
    }

    public DialogAsset(DialogGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> list = super.z();
        // The entry is appended after the base entries. A table that also names click_1 would
        // leave two entries of that name in the list.
        list.add(new JadeAssetInfo("click_1", JadeAssetInfo.SOUND, CLICK_SOUND));
        return list;
    }
}
