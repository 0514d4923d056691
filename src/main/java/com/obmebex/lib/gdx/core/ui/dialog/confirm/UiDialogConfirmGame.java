/*
 * Holds the confirm dialog's shared state and opens the dialog in its variants. Each show method
 * puts a type constant into the arguments, plus the message for the default variant, then stores
 * the callback and calls show. The world created from this game reads the callback on button taps
 * and back press. It also reads singleButton to decide layout and focus. getInstance keeps only a
 * weak reference, and dispose clears both the callback and the single-button flag.
 */
package com.obmebex.lib.gdx.core.ui.dialog.confirm;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.lang.ref.WeakReference;

/**
 * 二次确认框 UI
 */
public class UiDialogConfirmGame extends DialogGame<UiDialogConfirmWorld, UiDialogConfirmAsset> {

    public static final String DEFAULT = "default";
    public static final String DOWNLOAD_USING_DATA_STREAM = "download_using_data_stream";
    public static final String LOGOUT = "logout";
    public static final String HUAWEIEDU = "huaweiedu";

    /**
     * Weak, so the cached dialog does not by itself keep the game alive. Once it is collected,
     * getInstance builds a new one with default state.
     */
    private static WeakReference<UiDialogConfirmGame> instance;

    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    private ConfirmCallback callback;

    /**
     * 若只有一个按钮
     */
    private boolean singleButton;

    public static UiDialogConfirmGame getInstance() {
        UiDialogConfirmGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiDialogConfirmGame();
            instance = new WeakReference<UiDialogConfirmGame>(game);
        }
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public UiDialogConfirmAsset createAsset() {
        return new UiDialogConfirmAsset(this);
    }

    @Override
    public UiDialogConfirmWorld createWorld() {
        return new UiDialogConfirmWorld(this.asset);
    }

    private void openDialog(String[] args, UiDialogConfirmGame.ConfirmCallback callback) {
        // The callback is stored before show, so it is already set when any button tap or back
        // press reads it.
        this.setArguments(args);
        this.setCallback(callback);
        this.show();
    }

    /**
     * 显示对话框
     *
     * @param message  要显示的提示信息
     * @param callback 按键背后的回调
     */
    public void showDialog(String message, UiDialogConfirmGame.ConfirmCallback callback) {
        // Arguments become {DEFAULT, message}; the other show methods pass only their type
        // constant.
        openDialog(new String[] { DEFAULT, message }, callback);
    }

    /**
     * 显示华为教育提示框
     */
    public void showHuaweiEduDialog(UiDialogConfirmGame.ConfirmCallback callback) {
        openDialog(new String[] { HUAWEIEDU }, callback);
    }

    /**
     * 显示使用流量下载的提示框
     */
    public void showDataStreamDialog(UiDialogConfirmGame.ConfirmCallback callback) {
        openDialog(new String[] { DOWNLOAD_USING_DATA_STREAM }, callback);
    }
    /**
     * 显示登出账号的提示框
     */
    public void showLogoutDialog(UiDialogConfirmGame.ConfirmCallback callback) {
        openDialog(new String[] { LOGOUT }, callback);
    }

    public ConfirmCallback getCallback() {
        return callback;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Stays on for the instance until dispose, which resets it so later dialogs opened through
     * getInstance show both buttons again.
     */
    public void enableSingleButton() {
    	this.singleButton = true;
    }
    
    /**
     * Read in the world's init to lay out the buttons, so enableSingleButton must be called before
     * init runs to change the layout; onEnter reads it again to pick the focused button.
     */
    public boolean isSingleButton() {
    	return singleButton;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    @Override
    public synchronized void dispose() {
        super.dispose();

        // 释放回调引用
        callback = null;
        singleButton = false;
    }
}
