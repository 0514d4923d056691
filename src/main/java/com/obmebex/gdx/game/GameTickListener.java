/*
 * A single callback that receives the game and an untyped params object.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Called by a game on every update, after its world has been updated.
 */
public interface GameTickListener {

    void onUpdate(JadeGame game, Object params);
}
