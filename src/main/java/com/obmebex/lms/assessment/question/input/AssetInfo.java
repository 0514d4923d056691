package com.obmebex.lms.assessment.question.input;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	
	/**
	 * Key that links the input question to its assets.
	 */
	public static String TYPE = "question.input";
	
	public AssetInfo() {
		data = new JadeAssetInfo[] {
		};
	}
}
