/*
 * Keeps one login dialog game reachable through getInstance and holds the callback and account
 * that the login world reads when it builds the dialog and when it submits.
 */
package com.obmebex.lib.gdx.core.ui.dialog.login;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.lang.ref.WeakReference;

public class UiDialogLoginGame extends DialogGame<UiDialogLoginWorld, UiDialogLoginAsset> {

    // 单例模式使用的静态引用
    private static WeakReference<UiDialogLoginGame> instance;

    public static UiDialogLoginGame getInstance() {
        // The instance is held weakly, so once nothing else refers to the game it can be
        // collected. The next call then creates a fresh game without the earlier callback or
        // account.
        UiDialogLoginGame game = (instance == null) ? null : instance.get();
        if (game == null) {
            game = new UiDialogLoginGame();
            instance = new WeakReference<>(game);
        }
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    /** 登录窗口的回调 */
    private UiDialogLoginGame.LoginCallback callback;
    private String account;

    /**
     * 设置登录窗口的回调
     */
    public void setCallback(UiDialogLoginGame.LoginCallback callback) {
        this.callback = callback;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public UiDialogLoginGame.LoginCallback getCallback() {
        return callback;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public UiDialogLoginAsset createAsset() {
        return new UiDialogLoginAsset(this);
    }

    @Override
    public UiDialogLoginWorld createWorld() {
        return new UiDialogLoginWorld(asset);
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    /**
     * 确认登录或取消时的回调
     */
    public static interface LoginCallback {
        /**
         * Receives the two field texts exactly as typed, which may be empty.
         */
        void onConfirm(String username, String password);
        /**
         * Called after the dialog has been asked to dismiss.
         */
        void onCancel();
    }
}
