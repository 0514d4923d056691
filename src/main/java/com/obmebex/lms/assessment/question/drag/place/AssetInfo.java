/*
 * Type key that names the drag-and-place question, with an empty asset list.
 */
package com.obmebex.lms.assessment.question.drag.place;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "question.drag.place";
    public static JadeAssetInfo[] data = new JadeAssetInfo[0];
}
