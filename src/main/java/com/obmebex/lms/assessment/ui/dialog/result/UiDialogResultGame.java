/*
 * Gives the result dialog a lazily created singleton game held only through a weak reference.
 * Callers set the listener and title on this instance before the world uses them.
 */
package com.obmebex.lms.assessment.ui.dialog.result;

import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.lang.ref.WeakReference;

public class UiDialogResultGame extends BaseAssessmentGame<UiDialogResultWorld, UiDialogResultAsset> {

    private static WeakReference<UiDialogResultGame> instance;

    /**
     * May be null; the world checks for null before calling onCancel.
     */
    private ResultListener listener;

    private String title;

    public static UiDialogResultGame getInstance() {
        // If the old instance was garbage collected, get() returns null and a new game is built,
        // and that new game has no listener or title set.
        UiDialogResultGame instance = UiDialogResultGame.instance == null ? null : UiDialogResultGame.instance.get();
        if (instance == null) {
            instance = new UiDialogResultGame();
            UiDialogResultGame.instance = new WeakReference<>(instance);
        }

        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ResultListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The world calls onCancel from the cancel button before it removes the game.
     */
    public interface ResultListener {

        void onComplete();

        void onCancel();

    }
}
