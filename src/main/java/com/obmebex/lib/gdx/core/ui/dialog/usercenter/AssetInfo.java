/*
 * Lists the user-center dialog's images, each from its own file.
 */
package com.obmebex.lib.gdx.core.ui.dialog.usercenter;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 用户中心对话框: the login/logout button, the cdkey list, account deletion and the privacy and terms links.
 * Each entry gives a name, a kind, a path under the dialog's folder and the x and y placement in
 * design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.usercenter";

    public AssetInfo() {
        // user uses the same login.png as login and is placed at 460c, 330c, while login and
        // logout carry no coordinates. coupon shares user's y 330, 360 units to the right.
        // text_protocol, privacy and terms form one row at y 620, at x 560, 700 and 820.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "170c"),
                new JadeAssetInfo("user", "IMAGE", "login.png", "460c", "330c"),
                new JadeAssetInfo("login", "IMAGE", "login.png", "", ""),
                new JadeAssetInfo("logout", "IMAGE", "logout.png", "", ""),
                new JadeAssetInfo("coupon", "IMAGE", "coupon.png", "820c", "330c"),
                new JadeAssetInfo("delete_account", "IMAGE", "delete_account.png", "640c", "500c"),
                new JadeAssetInfo("text_protocol", "IMAGE", "text_protocol.png", "560c", "620c"),
                new JadeAssetInfo("privacy", "IMAGE", "privacy.png", "700c", "620c"),
                new JadeAssetInfo("terms", "IMAGE", "terms.png", "820c", "620c"),
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "1000c", "150c"),
        };
    }
}
