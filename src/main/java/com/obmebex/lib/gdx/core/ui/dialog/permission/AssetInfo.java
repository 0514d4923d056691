/*
 * Lists the permission dialog's frame, title, confirm button, three placed slots and the
 * microphone, storage and read_phone_state icons, which carry no coordinates of their own.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 权限的弹窗: one icon per permission asked, at pos1, pos2 …
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.permission";

    public AssetInfo() {
        // pos1 to pos3 share y 300 and step 220 in x, at 340, 560 and 780; unlike the other placed
        // entries, they have no trailing c.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "200c"),
                new JadeAssetInfo("pos1", "POSITION", "", "340", "300"),
                new JadeAssetInfo("pos2", "POSITION", "", "560", "300"),
                new JadeAssetInfo("pos3", "POSITION", "", "780", "300"),
                new JadeAssetInfo("microphone", "IMAGE", "microphone.png", "", ""),
                new JadeAssetInfo("storage", "IMAGE", "storage.png", "", ""),
                new JadeAssetInfo("read_phone_state", "IMAGE", "read_phone_state.png", "", ""),
                new JadeAssetInfo("confirm", "IMAGE", "confirm.png", "640c", "600c"),
        };
    }
}
