/*
 * Holds the state of a non-dismissible confirm dialog: its message, its button names and a map
 * from a button name to the action run when that button fires. The world reads the message once
 * while it initializes, and it calls getAction for each button and for back presses. By default
 * cancel resumes the launcher's games and confirm calls the scheduler's goBack.
 */
package com.obmebex.lms.assessment.ui.dialog.confirm;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import app.plugin.WebLauncher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UiDialogConfirmGame extends DialogGame<UiDialogConfirmWorld, UiDialogConfirmAsset> {

    /**
     * Held weakly, so once the instance is collected getInstance builds a new one with the default
     * actions and no message. Settings must be applied to the object that getInstance returns.
     */
    private static WeakReference<UiDialogConfirmGame> instance;

    public final static String CANCEL = "cancel";
    public final static String CONFIRM = "confirm";

    /**
     * putAction with an existing name replaces that name's action. getAction returns null for a
     * name that was never put.
     */
    private Map<String, Runnable> actions = new HashMap<>();
    private String[] buttonNames;
    private String message;

    public UiDialogConfirmGame() {
        setDismissible(false);
        this.buttonNames = new String[]{CANCEL, CONFIRM};
        actions.put(CANCEL, new Runnable() {
            @Override
            public void run() {
                GameLauncher.getInstance().resumeGames();
            }
        });
        actions.put(CONFIRM, new Runnable() {
            @Override
            public void run() {
                WebLauncher.Scheduler.goBack();
            }
        });
    }

    public static UiDialogConfirmGame getInstance() {
        UiDialogConfirmGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiDialogConfirmGame();
            instance = new WeakReference<>(game);
        }
        return game;
    }

    @Override
    public UiDialogConfirmAsset createAsset() {
        return new UiDialogConfirmAsset(this);
    }

    public String getGameId() {
        return "assessment";
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public UiDialogConfirmWorld createWorld() {
        return new UiDialogConfirmWorld(asset);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void putAction(String name, Runnable action) {
        actions.put(name, action);
    }

    public void setButtonNames(String[] names) {
        this.buttonNames = names;
    }

    public Runnable getAction(String name) {
        return actions.get(name);
    }

    public String[] getButtonNames() {
        return buttonNames;
    }

    public String getMessage() {
        return message;
    }
}
