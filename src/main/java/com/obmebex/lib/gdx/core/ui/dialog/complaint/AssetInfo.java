/*
 * Layout table of the complaint dialog, found through TYPE. A frame and a close image are centred
 * in it. Position entries mark where the labels, input fields, error message and confirm button
 * go. Five text and button images come without coordinates.
 */
package com.obmebex.lib.gdx.core.ui.dialog.complaint;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 投诉对话框: the phone number and details fields and the confirm button.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.complaint";

    public AssetInfo() {
        // The position entries have no trailing c, so their points are not centres. Labels sit at
        // x 300 and fields at x 520, on rows 230 and 330. The five images with empty x and y get
        // no placement from this table.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("close", "IMAGE", "close.png", "1000c", "150c"),
                new JadeAssetInfo("label_phone_number_id", "POSITION", "", "300", "230"),
                new JadeAssetInfo("field_phone_number_id", "POSITION", "", "520", "230"),
                new JadeAssetInfo("label_details", "POSITION", "", "300", "330"),
                new JadeAssetInfo("field_details", "POSITION", "", "520", "330"),
                new JadeAssetInfo("error_message", "POSITION", "", "520", "700"),
                new JadeAssetInfo("pos_confirm", "POSITION", "", "560", "600"),
                new JadeAssetInfo("txt_introduction", "IMAGE", "txt_introduction.png", "", ""),
                new JadeAssetInfo("txt_phonenumber", "IMAGE", "txt_phonenumber.png", "", ""),
                new JadeAssetInfo("txt_details", "IMAGE", "txt_details.png", "", ""),
                new JadeAssetInfo("confirm", "IMAGE", "confirm.png", "", ""),
                new JadeAssetInfo("confirm_hot", "IMAGE", "confirm_hot.png", "", ""),
        };
    }
}
