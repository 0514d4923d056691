/*
 * Declares the history screen's Jade assets: a background image, a back button taken from back.txt
 * and a title image.
 */
package com.obmebex.lms.assessment.ui.history;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.history";

	public AssetInfo() {
		data = new JadeAssetInfo[] {
			    new JadeAssetInfo("bg", "IMAGE", "bg.png", "0", "0"),
				new JadeAssetInfo("back", "BUTTON", "back.txt/back", "!50", "!20"),
				new JadeAssetInfo("title", "IMAGE", "title.png", "600c", "0")
		};
	}
}
