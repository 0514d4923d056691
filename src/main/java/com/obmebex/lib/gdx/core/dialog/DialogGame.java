/*
 * Base for popup games: show adds the game as a popup through GameLauncher, and dismiss removes it
 * and then calls the optional DismissListener. A dismissible flag, true by default, is stored for
 * callers to read.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;

public abstract class DialogGame<W extends DialogWorld, A extends DialogAsset> extends JadeGame<W, A> {

    private boolean dismissible;

    private DismissListener dismissListener;

    public DialogGame() {
        dismissible = true;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public void onBackPressed() {
        // When a world exists it decides what back does; only a game without a world dismisses
        // itself here.
        if (world != null) {
            world.onBackPressed();
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        GameLauncher.getInstance().removePopup(this);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public boolean getDismissible() {
        return dismissible;
    }

    public void show() {
        GameLauncher.getInstance().addPopupGame(this);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
