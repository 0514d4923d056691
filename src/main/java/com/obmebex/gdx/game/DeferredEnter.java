/*
 * Reads the launcher's transitionGame field when it runs, not when it is built, and either enters
 * at once or plays that transition first.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeGame;

/**
 * Runs after the transition game has been prepared and loaded: it plays the transition in over
 * the old game and then enters the new one.
 */
class DeferredEnter implements Runnable {

    private final GameLauncher launcher;

    private final JadeGame currentGame;

    private final JadeGame nextGame;

    private final Runnable enter;

    DeferredEnter(GameLauncher launcher, JadeGame currentGame, JadeGame nextGame, Runnable enter) {
        this.launcher = launcher;
        this.currentGame = currentGame;
        this.nextGame = nextGame;
        this.enter = enter;
    }

    @Override
    public void run() {
        TransitionGame transition = launcher.transitionGame;
        // Without a transition game, enter runs directly and nothing is prepared here.
        if (transition == null) {
            enter.run();
            return;
        }
        transition.start();
        // start is called before transitionIn. When the transition-in completes, prepareGame
        // receives nextGame with enter as its follow-up.
        transition.transitionIn(currentGame, nextGame, () -> launcher.prepareGame(nextGame, enter));
    }
}
