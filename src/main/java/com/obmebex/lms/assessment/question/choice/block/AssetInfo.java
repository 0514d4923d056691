/*
 * Registers the two checkbox images, keyed "checked" and "unchecked", that the block choice world
 * looks up, under the type string its game reports.
 */
package com.obmebex.lms.assessment.question.choice.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.choice.block";

    static JadeAssetInfo[] src = {
            
            // image
            new JadeAssetInfo("checked", "IMAGE", "checked.png", "", ""),
            new JadeAssetInfo("unchecked", "IMAGE", "unchecked.png", "", ""),

    };

    public AssetInfo () {
        data = src;
    }

}
