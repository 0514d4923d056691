/*
 * World of a confirm dialog, typed to its game and asset. Both constructors hand the asset, and
 * optionally the world's width and height, straight to JadeWorld.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.obmebex.gdx.jade.JadeWorld;

/**
 * The world of a confirm dialog: its buttons call the game's confirm or dismiss.
 */
public class ConfirmDialogWorld<G extends ConfirmDialogGame, A extends ConfirmDialogAsset> extends JadeWorld<G, A> {

    public ConfirmDialogWorld(A asset) {
        super(asset);
    }

    public ConfirmDialogWorld(A asset, int width, int height) {
        super(asset, width, height);
    }
}
