/*
 * Stops input to the old world, when there is one, and then asks the launcher to prepare the next
 * game with the enter runnable.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Runs when the old world has played its leave transition: the next game is prepared, then
 * entered.
 */
class TransitionCallback implements Runnable {

    private final GameLauncher launcher;

    private final JadeGame nextGame;

    private final JadeGame currentGame;

    private final Runnable enter;

    TransitionCallback(GameLauncher launcher, JadeGame nextGame, JadeGame currentGame, Runnable enter) {
        this.launcher = launcher;
        this.nextGame = nextGame;
        this.currentGame = currentGame;
        this.enter = enter;
    }

    @Override
    public void run() {
        if (currentGame != null && currentGame.getWorld() != null) {
            // Input is disabled before preparation starts. A null current game or a world-less
            // game skips this step.
            currentGame.getWorld().disableInput();
        }
        launcher.prepareGame(nextGame, enter);
    }
}
