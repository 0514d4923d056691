/*
 * Holds the jigsaw question's type key, which the jigsaw game returns from getType, and an empty
 * static asset table.
 */
package com.obmebex.lms.assessment.question.drag.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.drag.jigsaw";

    public static JadeAssetInfo[] data = new JadeAssetInfo[] {
    };

}
