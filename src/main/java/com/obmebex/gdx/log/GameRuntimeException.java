/*
 * Unchecked exception that keeps the game an error came from beside the error, which it holds as
 * its cause.
 */
package com.obmebex.gdx.log;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Wraps an error thrown while running a game, together with the game it came from, so the
 * launcher can hand it to that game's error handler.
 */
public class GameRuntimeException extends RuntimeException {

    private final JadeGame game;

    public GameRuntimeException(JadeGame game, Throwable cause) {
        // The message uses the game's toString, so a null game gives "error in game: null".
        super("error in game: " + game, cause);
        this.game = game;
    }

    public JadeGame getGame() {
        return game;
    }
}
