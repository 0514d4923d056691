/*
 * Confirm dialog asset table: the type key that UiDialogConfirmGame.getType returns, plus the one
 * board image its world finds by name.
 */
package com.obmebex.lms.assessment.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
            new JadeAssetInfo("board", "IMAGE", "core/ui/dialog/confirm/static.txt/" + "board", "600c", "400c"),
        };
    }
}
