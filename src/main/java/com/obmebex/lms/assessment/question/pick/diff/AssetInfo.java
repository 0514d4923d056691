/*
 * Holds the type key that the game reports and an empty table of asset entries.
 */
package com.obmebex.lms.assessment.question.pick.diff;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "question.pick.diff";

	public static JadeAssetInfo[] data = new JadeAssetInfo[] {};

}
