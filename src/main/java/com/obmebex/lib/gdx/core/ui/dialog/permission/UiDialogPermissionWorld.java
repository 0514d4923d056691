/*
 * Builds the permission dialog scene: one icon for each recognised permission code at numbered
 * placeholder positions, a confirm button that dismisses the dialog and then calls the game's
 * callback, and a slide-in animation. init() gathers the frame, title, icons and button into one
 * entity set so onAppear() can move them together.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.animation.tween.base.Tween;
import app.gdx.base.tween.entity.move.MoveTween;
import app.touch.click.ClickTouchHandler;

/**
 * 权限弹窗
 */

public class UiDialogPermissionWorld extends DialogWorld<UiDialogPermissionGame, UiDialogPermissionAsset> {

    public static final float MAX_DIM = 0.8f;
    public static final float DURATION_APPEAR = 0.75f;
    public static final String MICROPHONE = "microphone";
    public static final String STORAGE = "storage";
    public static final String READ_PHONE_STATE = "read_phone_state";

    public final static String TAG = "UiDialogUsercenterWorld";

    // 底板
    private SpriteEntity frame;

    // 整体entities
    private EntitySet entities;

    public UiDialogPermissionWorld(UiDialogPermissionAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        // A new set on each init(), filled by the add methods below and by the last line, then
        // moved as one group in onAppear().
        entities = new EntitySet();

        frame = (SpriteEntity) findEntity("frame");
        addPermissionIcons();
        addButtons();

        entities.addAll(frame, findEntity("title"));
    }


    /**
     * Unrecognised codes get no icon but still use up their slot: for codes {1002, 7, 1001},
     * storage goes to pos1, pos2 stays empty and microphone goes to pos3. A null array adds
     * nothing.
     */
    private void addPermissionIcons() {
        int[] permissionCodes = game.getPermissionCodes();
        if (permissionCodes != null) {
            String name = null;
            for (int i = 0; i < permissionCodes.length; i++) {
                int c = permissionCodes[i];
                name = null;
                // 1001: 麦克风, 1002: 存储, 1003: 电话状态
                if (c == 1001) {
                    name = MICROPHONE;
                } else if (c == 1002) {
                    name = STORAGE;
                } else if (c == 1003) {
                    name = READ_PHONE_STATE;
                }

                if (name != null) {
                    Entity icon = new SpriteEntity(asset.getRegion(name));
                    // Needs a placeholder entity named pos1, pos2 and so on for each index that
                    // holds a recognised code.
                    icon.setPosition(findEntity("pos" + (i + 1)).getPosition());
                    icon.setZOrder(10);
                    addEntity(icon);

                    entities.add(icon);
                }
            }
        }
    }

    // 添加按钮
    public void addButtons() {
        Entity ok = (SpriteEntity) findEntity("confirm");
        ok.addTouchListener(new ScaleValueTouchHandler(MAX_DIM, 0.2f).block(0.5f));
        ok.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")).block(0.5f));
        ok.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // The callback is fetched when the delayed task runs, after dismiss(); if it is
                // null, the tap only closes the dialog.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.dismiss();
                        if (game.getCallback() != null) {
                            game.getCallback().onConfirm();
                        }
                    }
                }, 0.4f);

            }
        }.block(0.5f));
        entities.add(ok);
    }

    @Override
    public void onAppear() {
        dimBackground();

        // Slides the group from y equal to minus its height up to its laid-out y over
        // DURATION_APPEAR (0.75 s), with x unchanged.
        Tween tween = (Tween) new MoveTween(entities)
                .from(entities.getX(), -entities.getHeight())
                .to(entities.getX(), entities.getY())
                .duration(DURATION_APPEAR);
        tween.start();
    }

    @Override
    public void animateOut() {

    }

}
