/*
 * Runs the pause dialog as one shared instance. It pauses whatever game GameLauncher reports as
 * current when it is shown and resumes that same game when it is dismissed, with pausedGame
 * carrying that game between the two calls.
 */
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 暂停对话框: the game below it stands still while it is shown; continuing closes it and lets the
 * game go on.
 */
public class UiDialogPauseGame extends DialogGame<UiDialogPauseWorld, UiDialogPauseAsset> {

    private static UiDialogPauseGame instance;

    /** The game paused by show, resumed by dismiss. */
    private JadeGame pausedGame;

    /**
     * 获取单例
     */
    public static UiDialogPauseGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPauseGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    @Override
    public UiDialogPauseAsset createAsset() {
        return new UiDialogPauseAsset(this);
    }

    @Override
    public UiDialogPauseWorld createWorld() {
        return new UiDialogPauseWorld(asset);
    }

    @Override
    public void show() {
        JadeGame current = GameLauncher.getInstance().getCurrentGame();
        // Skipped when there is no current game or the dialog itself is current; pausedGame then
        // stays null and dismiss resumes nothing.
        if (current != null && current != this) {
            pausedGame = current;
            current.pause();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        JadeGame game = pausedGame;
        // Cleared before resume, so a second dismiss finds null and resumes nothing.
        pausedGame = null;
        if (game != null) {
            game.resume();
        }
        super.dismiss();
    }
}
