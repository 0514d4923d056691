/*
 * Names the pick-one question kind through TYPE and gives it an empty asset list.
 */
package com.obmebex.lms.assessment.question.pick.one;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "question.pick.one";

    public static JadeAssetInfo[] data = new JadeAssetInfo[0];
}
