/*
 * Carries a load result back to the launcher. On success it hands the game and callback to
 * finishAsyncLoad; on failure it logs, drops the game from the preparing set and routes the error
 * onward.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.load.LoadCallback;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.GameRuntimeException;

/**
 * Ends the preparation of a game once its assets have loaded: the launcher moves it to the ready
 * games and runs the callback. A failed load is handled like any error of the game.
 */
class AsyncLoadCallback implements LoadCallback {

    private final GameLauncher launcher;

    private final JadeGame game;

    private final Runnable callback;

    AsyncLoadCallback(GameLauncher launcher, JadeGame game, Runnable callback) {
        this.launcher = launcher;
        this.game = game;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        launcher.finishAsyncLoad(game, callback);
    }

    @Override
    public void onFailure(Throwable e) {
        Gdx.app.error("GameLauncher", "fail to load game, game:" + game, e);
        // The game leaves the preparing games before the failure is reported, so neither branch
        // leaves it counted as loading.
        launcher.getPreparingGames().remove(game);
        // With an error handler, the cause is wrapped in a GameRuntimeException that names the
        // game, and the handler decides what happens. Without one, the launcher removes the game.
        // The callback never runs on failure.
        if (launcher.getErrorHandler() != null) {
            launcher.getErrorHandler().onError(game, new GameRuntimeException(game, e));
        } else {
            launcher.removeGame(game);
        }
    }
}
