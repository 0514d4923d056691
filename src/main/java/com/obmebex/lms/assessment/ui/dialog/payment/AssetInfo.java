/*
 * Empty layout, used by UiDialogPaymentAsset when the first argument is neither "one" nor "two".
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.payment";

    public AssetInfo() {
        data = new JadeAssetInfo[] {};
    }
    
}
