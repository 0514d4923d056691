/*
 * Shows a simple dialog made of a frame and a cancel button, both taken from the layout by name.
 * init groups the two into one entity set. onAppear activates the dialog and slides that set from
 * one group-height below zero back to its laid-out position over DURATION_APPEAR, so init must run
 * before onAppear. Tapping cancel scales the button as feedback and dismisses the dialog through
 * its game.
 */
package com.obmebex.lib.gdx.core.ui.dialog.caution;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.lib.gdx.effect.tween.base.TweenEffect;
import app.lib.gdx.effect.tween.move.MoveTweenEffect;
import app.touch.click.ClickTouchHandler;

/**
 * 提示框
 *
 */
public class UiDialogCautionWorld extends DialogWorld<UiDialogCautionGame, UiDialogCautionAsset> {

    private final static float DURATION_APPEAR = 0.75f;

    /**
     * Frame and cancel button, moved together as one unit by the appear tween.
     */
    private EntitySet dialogEntities;

    public UiDialogCautionWorld(UiDialogCautionAsset asset) {
        super(asset);
    }

    @Override
    public void onAppear() {
        activate();
        ((TweenEffect) new MoveTweenEffect(dialogEntities).from(dialogEntities.getX(), -dialogEntities.getHeight()).to(dialogEntities.getX(), dialogEntities.getY()).duration(DURATION_APPEAR)).start();
    }

    @Override
    public void init() {
        super.init();
        dialogEntities = new EntitySet();

        // 背景
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        dialogEntities.add(frame);

        // 关闭
        SpriteEntity close = (SpriteEntity) findEntity("cancel");
        close.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
        close.addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                game.dismiss();
            }

        });
        dialogEntities.add(close);
    }
}
