/*
 * Holds the type key for question.spot.diff; its asset list is empty.
 */
package com.obmebex.lms.assessment.question.spot.diff;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	// JADE
	public static String TYPE = "question.spot.diff";

	public static JadeAssetInfo[] data = new JadeAssetInfo[] {
	};
}
