package com.obmebex.gdx.game.error;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Receives the errors that a game throws while it is loaded, updated or drawn.
 */
public interface ErrorHandler {

    void onError(JadeGame game, Throwable cause);
}
