/*
 * Holds the match question's type key, returned by the match game's getType; every instance points
 * its data field at the shared empty table src.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.drag.match";

    static JadeAssetInfo[] src = new JadeAssetInfo[] {
    };

    public AssetInfo() {
        super();
        this.data = AssetInfo.src;
    }
}
