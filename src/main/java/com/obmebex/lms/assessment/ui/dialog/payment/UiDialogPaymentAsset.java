/*
 * Loads the payment dialog's resources: a layout table picked from the game's first argument, plus
 * five images fetched by file name. getDefaultAssetInfos copies the chosen table into a new list,
 * and z appends the images to the parent's list.
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetFactory;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiDialogPaymentAsset extends DialogAsset {

    public UiDialogPaymentAsset(DialogGame<?, ?> game) {
        super(game);
    }

    /**
     * The layout of the dialog's first argument: AssetInfoOne for "one", AssetInfoTwo for "two",
     * else the empty AssetInfo.
     */
    @Override
    public List<JadeAssetInfo> getDefaultAssetInfos() {
        String[] arguments = game.getArguments();
        // Null or empty arguments give a null layout, which matches neither name and selects the
        // empty AssetInfo. For example, {"two"} picks AssetInfoTwo, while {"full"} falls through
        // to AssetInfo.
        String layout = arguments == null || arguments.length == 0 ? null : arguments[0];
        JadeAssetInfo table;
        if ("one".equals(layout)) {
            table = new AssetInfoOne();
        } else if ("two".equals(layout)) {
            table = new AssetInfoTwo();
        } else {
            table = new AssetInfo();
        }
        // The entries are wrapped in an ArrayList because Arrays.asList alone is fixed-size and
        // callers could not add to it.
        return new ArrayList<JadeAssetInfo>(Arrays.asList(table.getData()));
    }

    @Override
    public List<JadeAssetInfo> z() {
        // These five images are added for every layout, with no check of the argument.
        List<JadeAssetInfo> result = super.z();
        result.add(JadeAssetFactory.fromPath("img_total_two.png"));
        result.add(JadeAssetFactory.fromPath("img_current_use_two.png"));
        result.add(JadeAssetFactory.fromPath("img_max_use_two.png"));
        result.add(JadeAssetFactory.fromPath("switch_1.png"));
        result.add(JadeAssetFactory.fromPath("switch_2.png"));
        return result;
    }

}
