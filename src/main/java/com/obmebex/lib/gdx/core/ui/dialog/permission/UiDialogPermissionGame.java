/*
 * Shared permission dialog that carries the permission codes to display and the callback to run on
 * confirm; its world reads both through the getters when it builds the icons and the confirm
 * button.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * 权限的弹窗
 */

public class UiDialogPermissionGame extends DialogGame<UiDialogPermissionWorld, UiDialogPermissionAsset> {

    /**
     * Created on the first call and then held strongly, so codes and callback persist between
     * showings.
     */
    private static UiDialogPermissionGame instance;

    private int[] permissionCodes;

    private PermissionCallback callback;

    /**
     * 获取单例
     */
    public static UiDialogPermissionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPermissionGame();
        }
        return instance;
    }

    /**
     * Stores codes and callback before show(), because the world reads the codes via
     * getPermissionCodes() in init(); a null callback is allowed, and confirm then only dismisses.
     */
    public void show(int[] permissionCodes, PermissionCallback callback) {
        this.permissionCodes = permissionCodes;
        this.callback = callback;
        show();
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public int[] getPermissionCodes() {
        return permissionCodes;
    }

    @Override
    public UiDialogPermissionAsset createAsset() {
        return new UiDialogPermissionAsset(this);
    }

    @Override
    public UiDialogPermissionWorld createWorld() {
        return new UiDialogPermissionWorld(asset);
    }

    public interface PermissionCallback {
        void onConfirm();
    }
}
