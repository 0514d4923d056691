/*
 * Registers the two checkbox images, keyed "checked" and "unchecked", that the circle choice world
 * looks up, under the type string its game reports.
 */
package com.obmebex.lms.assessment.question.choice.circle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.choice.circle";

    static JadeAssetInfo[] src = {
            
            // image
            new JadeAssetInfo("checked", "IMAGE", "checked.png", "", ""),
            new JadeAssetInfo("unchecked", "IMAGE", "unchecked.png", "", ""),

    };

    public AssetInfo () {
        data = src;
    }

}
