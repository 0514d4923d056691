/*
 * Provides the login dialog game as a lazily created instance and carries the callback that the
 * world calls when a login attempt ends. The instance is held only through a weak reference, so
 * once nothing else holds it, the next getInstance builds a fresh game with no listener set.
 */
package com.obmebex.lms.assessment.ui.dialog.login;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiDialogLoginGame extends BaseAssessmentGame<UiDialogLoginWorld, UiDialogLoginAsset> {

    private static WeakReference<UiDialogLoginGame> instance; // 确保单例
    /**
     * This must be set before a login finishes, because the world calls getListener() and invokes
     * it with no null check.
     */
    private LoginCallback listener;

    public static UiDialogLoginGame getInstance() {
        // get() returns null once the game has been collected, which is handled the same way as
        // the first call.
        UiDialogLoginGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiDialogLoginGame();
            instance = new WeakReference<UiDialogLoginGame>(game);
        }

        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    public LoginCallback getListener() {
        return listener;
    }

    /**
     * Exactly one of these methods is called per submitted login, after the loading overlay has
     * been dismissed.
     */
    public interface LoginCallback {
        void onSuccess();
        void onFailure();
    }
}
