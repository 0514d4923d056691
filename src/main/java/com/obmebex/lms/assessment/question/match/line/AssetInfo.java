/*
 * Supplies the asset info for the type key question.match.line, with an empty source array as its
 * data.
 */
package com.obmebex.lms.assessment.question.match.line;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "question.match.line";

	static JadeAssetInfo[] src = {};

	public AssetInfo() {
		this.data = AssetInfo.src;
	}

}
