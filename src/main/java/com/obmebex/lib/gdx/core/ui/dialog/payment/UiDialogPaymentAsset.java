package com.obmebex.lib.gdx.core.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetHelper;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.List;

public class UiDialogPaymentAsset extends DialogAsset {

    public UiDialogPaymentAsset(DialogGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfoList() {
        // Builds on the base list so the shared dialog textures stay included; the five textures
        // below are only added on top, never replacing them.
        List<JadeAssetInfo> list = super.getAssetInfoList();
        list.add(JadeAssetHelper.texture("img_total_two.png"));
        list.add(JadeAssetHelper.texture("img_current_use_two.png"));
        list.add(JadeAssetHelper.texture("img_max_use_two.png"));
        list.add(JadeAssetHelper.texture("switch_1.png"));
        list.add(JadeAssetHelper.texture("switch_2.png"));
        return list;
    }
}
