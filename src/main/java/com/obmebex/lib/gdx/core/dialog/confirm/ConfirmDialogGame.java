/*
 * Base for two-outcome popup games: show adds the popup through GameLauncher, and confirm and
 * dismiss each remove it before calling the matching ConfirmListener method, if a listener is set.
 * The dismissible flag defaults to true.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;

public abstract class ConfirmDialogGame<W extends ConfirmDialogWorld, A extends ConfirmDialogAsset> extends JadeGame<W, A> {

    private boolean dismissible;

    private ConfirmListener listener;

    public ConfirmDialogGame() {
        dismissible = true;
    }

    public interface ConfirmListener {
        void onConfirm();
        void onDismiss();
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public void onBackPressed() {
        // Back always dismisses, whatever the dismissible flag or the world, so the listener's
        // onDismiss runs.
        dismiss();
    }

    public void confirm() {
        GameLauncher.getInstance().removePopup(this);
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void dismiss() {
        GameLauncher.getInstance().removePopup(this);
        if (listener != null) {
            listener.onDismiss();
        }

    }

    public ConfirmListener getListener() {
        return listener;
    }

    public boolean getDismissible() {
        return dismissible;
    }

    public void show() {
        GameLauncher.getInstance().addPopupGame(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
