/*
 * Names the splash assets and places only the logo animation, with its centre at x 640 and 400
 * units from the top.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the splash: the logo animation in the middle of the screen, its sound, played
 * as music so that its end is reported, and the TV logo.
 */
public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.splash";

	public AssetInfo() {
		// The sound and the TV logo use the three-argument form, which gives them no placement.
		data = new JadeAssetInfo[] {
				new JadeAssetInfo("splash", "SPINE", "splash.skel", "640c", "400c"),
				new JadeAssetInfo("sfx_splash", "MUSIC", "sfx_splash.mp3"),
				new JadeAssetInfo("tv_logo", "IMAGE", "tv_logo.png"),
		};
	}
}
