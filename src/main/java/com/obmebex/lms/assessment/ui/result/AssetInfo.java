/*
 * Declares the assets of the "ui.result" screen: a background image, the home, next and share
 * buttons, and a score image. Each entry has an id, a kind, a source and a position.
 */
package com.obmebex.lms.assessment.ui.result;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	/**
	 * UiResultGame.getType returns this value.
	 */
	public static String TYPE = "ui.result";

	public AssetInfo() {
		JadeAssetInfo[] list = {
			new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0","0"),
			new JadeAssetInfo("home", "BUTTON", "home.txt/home","356c","713c"),
			new JadeAssetInfo("next", "BUTTON", "next.txt/next","839c","713c"),
			new JadeAssetInfo("share", "BUTTON", "share.txt/share","597c","713c"),

			new JadeAssetInfo("score", "IMAGE", "score.png","604c","323c")
		};

		this.data = list;
	}

}
