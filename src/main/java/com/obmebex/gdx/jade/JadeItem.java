/*
 * Keeps the game it was constructed with, fixed for its life and open to subclasses through the
 * protected field.
 */
package com.obmebex.gdx.jade;

/**
 * The item of a game (XxxItem beside XxxGame), made with the game.
 */
public class JadeItem {

    protected final JadeGame game;

    public JadeItem(JadeGame game) {
        this.game = game;
    }

    public JadeGame getGame() {
        return game;
    }
}
