/*
 * Passes its owning JadeGame on to JadeAsset for the splash screen and adds nothing else.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Assets of the splash, from core/ui/splash.
 */
public class UiSplashAsset extends JadeAsset {

	public UiSplashAsset(JadeGame<?, ?> game) {
		super(game);
	}
}
