/*
 * Runs the parental check as one shared dialog that holds a single listener. verify wraps a
 * Runnable in a listener and shows the dialog. The world then calls pass or cancel, which dismiss
 * the dialog and tell that listener. Only onSuccess does anything in a listener set by verify, so
 * closing the dialog just ends the check.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 家长验证窗口: a question that a grown-up answers before the app opens its settings, account or
 * store pages. The listener hears whether it was answered (onSuccess) or closed (onCancel).
 */
public class UiDialogParentalGame extends DialogGame<UiDialogParentalWorld, UiDialogParentalAsset> {

    private static UiDialogParentalGame instance;

    /**
     * Only setListener writes this field, so a listener stays after the dialog closes until the
     * next setListener or verify replaces it.
     */
    private ParentalListener listener;

    /**
     * 获取单例
     */
    public static UiDialogParentalGame getInstance() {
        if (instance == null) {
            instance = new UiDialogParentalGame();
        }
        return instance;
    }

    public interface ParentalListener {
        void onSuccess();

        void onCancel();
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
    public UiDialogParentalAsset createAsset() {
        return new UiDialogParentalAsset(this);
    }

    @Override
    public UiDialogParentalWorld createWorld() {
        return new UiDialogParentalWorld(asset);
    }

    public void setListener(ParentalListener listener) {
        this.listener = listener;
    }

    public ParentalListener getListener() {
        return listener;
    }

    /**
     * Shows the question; onPassed runs once it has been answered right. Closing the dialog runs
     * nothing.
     */
    public void verify(final Runnable onPassed) {
        // Each verify replaces any listener set before it, so only the latest caller's Runnable
        // can run.
        setListener(new ParentalListener() {
            @Override
            public void onSuccess() {
                if (onPassed != null) {
                    onPassed.run();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        show();
    }

    /**
     * The right answer was chosen: the dialog closes before the listener runs.
     */
    void pass() {
        // The listener is read before dismiss, so the one told is the one in place when the choice
        // was made, whatever dismiss does next.
        ParentalListener current = listener;
        dismiss();
        if (current != null) {
            current.onSuccess();
        }
    }

    /**
     * The dialog was closed without an answer.
     */
    void cancel() {
        ParentalListener current = listener;
        dismiss();
        if (current != null) {
            current.onCancel();
        }
    }
}
