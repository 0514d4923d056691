package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Base of the app's screens: a game whose world is a RadWorld, with the navigation, user and
 * market buttons of the app, and whose assets are a RadAsset.
 */
public abstract class RadGame<W extends RadWorld, A extends RadAsset> extends JadeGame<W, A> {
}
