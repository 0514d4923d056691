/*
 * Declares the "ui.test" asset type, whose asset list is empty.
 */
package com.obmebex.lms.assessment.ui.test;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	
	public static String TYPE = "ui.test";
	
	public AssetInfo() {
		data = new JadeAssetInfo[] {};
	}
}
