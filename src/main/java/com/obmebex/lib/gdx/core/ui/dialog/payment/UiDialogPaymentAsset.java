/*
 * Declares the images the payment dialog needs: its z() override takes the list from the
 * superclass and appends five more image entries before returning it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetFactory;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.List;

public class UiDialogPaymentAsset extends DialogAsset {

    public UiDialogPaymentAsset(DialogGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> z() {
        // Adds to the list super.z() returns rather than building a new one, so the superclass
        // entries come first.
        List<JadeAssetInfo> list = super.z();
        list.add(JadeAssetFactory.fromPath("img_total_two.png"));
        list.add(JadeAssetFactory.fromPath("img_current_use_two.png"));
        list.add(JadeAssetFactory.fromPath("img_max_use_two.png"));
        list.add(JadeAssetFactory.fromPath("switch_1.png"));
        list.add(JadeAssetFactory.fromPath("switch_2.png"));
        return list;
    }
}
