/*
 * transitionIn and transitionOut share one path, play. It raises the transitioning flag, asks the
 * world to play from the old game to the new one, and on completion clears the flag before running
 * the caller's callback. The blocking flag is only stored here and defaults to true.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * A game drawn over a game switch: it plays its transition in over the old game, the launcher
 * loads the new game meanwhile, and it plays its transition out over the new one. Its world plays
 * the transitions (JadeWorld.playTransition).
 */
public abstract class TransitionGame<W extends JadeWorld, A extends JadeAsset> extends JadeGame<W, A> {

    private boolean transitioning;

    private boolean blocking = true;

    /**
     * True while a transition plays.
     */
    public boolean isTransitioning() {
        return transitioning;
    }

    /**
     * A blocking transition stops the launcher's tasks and loading while it plays.
     */
    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void transitionIn(JadeGame oldGame, JadeGame newGame, final Runnable callback) {
        play(oldGame, newGame, callback);
    }

    public void transitionOut(JadeGame oldGame, JadeGame newGame, final Runnable callback) {
        play(oldGame, newGame, callback);
    }

    private void play(JadeGame oldGame, JadeGame newGame, final Runnable callback) {
        transitioning = true;
        // getWorld must return a world when a transition is played. The flag stays true until the
        // world calls back.
        getWorld().playTransition(oldGame, newGame, new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the callback runs, so a callback that starts another
                // transition raises it again and the new value is not undone.
                transitioning = false;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
