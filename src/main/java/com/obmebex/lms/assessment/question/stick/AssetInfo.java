/*
 * Registers the question.stick type key and its single asset, the box, listed as a LIST entry from
 * stick.txt.
 */
package com.obmebex.lms.assessment.question.stick;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	// JADE
	public static String TYPE = "question.stick";

	public static JadeAssetInfo[] data = new JadeAssetInfo[] {
			new JadeAssetInfo("box", "LIST", "stick.txt/box", "213c", "549c"),
	};
}
