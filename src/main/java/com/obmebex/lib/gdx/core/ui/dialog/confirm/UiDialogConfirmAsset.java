/*
 * Builds the list of what the confirm dialog needs on top of the base dialog asset. z() takes the
 * superclass list and appends static.txt. On the aienglish channel it also appends each of the
 * nine image names.
 */
package com.obmebex.lib.gdx.core.ui.dialog.confirm;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetFactory;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.List;

/**
 * 二次确认框 UI
 */
public class UiDialogConfirmAsset extends DialogAsset {

    private static String[] DIALOG_IMAGES = {
            "buy_animal_first.png",
            "buy_fruit_first.png",
            "buy_transportation_first.png",
            "buy_occupation_first.png",
            "buy_meal_first.png",
            "buy_school_first.png",
            "buy_vegetable_first.png",
            "message1.png",
            "message2.png",
    };


    public UiDialogConfirmAsset(DialogGame<?, ?> game) {
        super(game, Files.FileType.Local);
    }

    @Override
    public List<JadeAssetInfo> z() {
        List<JadeAssetInfo> list = super.z();
        list.add(JadeAssetFactory.fromPath("static.txt"));

        // The equals call is made on DebugConfig.channel, so that value must be non-null here.
        // Other channels get only static.txt added.
        if (DebugConfig.channel.equals("aienglish")) {
            for (String image : DIALOG_IMAGES) {
                list.add(JadeAssetFactory.fromPath(image));
            }
        }

        return list;
    }
}
