/*
 * Lists the login dialog's images, the places its labels, fields and confirm button go, and its
 * click sound; each image is its own file rather than a region of an atlas.
 */
package com.obmebex.lib.gdx.core.ui.dialog.login;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 登录对话框: the frame, the close and confirm buttons and the places of the labels and fields.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.login";

    public AssetInfo() {
        // confirm and confirm_hot carry no coordinates, and pos_confirm holds a place at 640c,
        // 587c. label_id and field_id share y 270c and the password pair shares y 400c, so each
        // label sits level with its field: labels start at x 367 and fields at 515, 148 units to
        // the right.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("close", "IMAGE", "close.png", "926c", "162c"),
                new JadeAssetInfo("confirm", "IMAGE", "confirm.png", "", ""),
                new JadeAssetInfo("confirm_hot", "IMAGE", "confirm_hot.png", "", ""),
                new JadeAssetInfo("pos_confirm", "POSITION", "", "640c", "587c"),
                new JadeAssetInfo("label_title", "POSITION", "", "400", "180c"),
                new JadeAssetInfo("label_id", "POSITION", "", "367", "270c"),
                new JadeAssetInfo("label_password", "POSITION", "", "367", "400c"),
                new JadeAssetInfo("field_id", "POSITION", "", "515", "270c"),
                new JadeAssetInfo("field_password", "POSITION", "", "515", "400c"),
                new JadeAssetInfo("click", "SOUND", "click.mp3", "", ""),
        };
    }
}
