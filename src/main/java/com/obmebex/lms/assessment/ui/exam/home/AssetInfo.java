/*
 * Lists the exam home screen's entries for the Jade asset loader: a background file, several
 * images, login and logout regions with no position because the world swaps them onto its own user
 * sprite, and two POSITION markers whose coordinates the world reads.
 */
package com.obmebex.lms.assessment.ui.exam.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.exam.home";

	public AssetInfo() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("bg", "IMAGE", "bg.png", "0", "0"),
				new JadeAssetInfo("simulation", "IMAGE", "", "354c", "593c"),
				new JadeAssetInfo("exam", "IMAGE", "", "846c", "593c"),
				new JadeAssetInfo("logo1", "IMAGE", "", "137c", "258c"),
				new JadeAssetInfo("title", "IMAGE", "", "600c", "103c"),
				new JadeAssetInfo("children", "IMAGE", "", "600c", "290c"),
				new JadeAssetInfo("icon_user", "IMAGE", "", "135c", "47c"),
				new JadeAssetInfo("login", "IMAGE", "", "", ""),
				new JadeAssetInfo("logout", "IMAGE", "", "", ""),
				new JadeAssetInfo("pos_login", "POSITION", "", "1089c", "53c"),
				new JadeAssetInfo("pos_user", "POSITION", "", "169c", "50c"),
		};
	}
}
