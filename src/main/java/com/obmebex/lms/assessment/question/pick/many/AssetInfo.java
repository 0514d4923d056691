/*
 * Holds the type key that the game reports and an empty table of asset entries.
 */
package com.obmebex.lms.assessment.question.pick.many;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "question.pick.many";

	public static JadeAssetInfo[] data = new JadeAssetInfo[] {};

}
