/*
 * Shows a dialog scene holding a text entity and a cancel button, sized to the design width and
 * height. init wires the cancel button and then groups the text and cancel entities into one set.
 * onAppear enables input and slides that set up from below into place, so init must run before
 * onAppear. Pressing cancel gives scale and sound feedback, then dismisses the game after a short
 * delay.
 */
package com.obmebex.lib.gdx.core.ui.dialog.deleteaccount;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.gdx.base.animation.entity.move.EntitySlide;
import app.touch.click.ClickTouchHandler;

/**
 * Core命名空间下的Dialog场景类
 * 
 * <pre>
 * Overview:
 *    Dialog场景类，处理显示Dialog内容和交互
 * </pre>
 */
public class UiDialogDeleteaccountWorld extends DialogWorld<UiDialogDeleteaccountGame, UiDialogDeleteaccountAsset> {

    public static final String TAG = UiDialogDeleteaccountWorld.class.getSimpleName();

    public static final float MAX_DIM = 0.8f;
    public static final float DURATION_APPEAR = 0.75f;

    private EntitySet entities;

    public UiDialogDeleteaccountWorld(UiDialogDeleteaccountAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void onAppear() {

        enableInput();
        // Starts the set one full set height below zero on the Y axis and moves it back over
        // DURATION_APPEAR seconds to the position it had after init; X stays fixed.
        new EntitySlide(entities).from(entities.getX(), -entities.getHeight()).to(entities.getX(), entities.getY()).duration(DURATION_APPEAR).start();

    }

    public void setupCancelButton() {

        SpriteEntity cancel = (SpriteEntity) findEntity("cancel");

        cancel.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
        cancel.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")).block(0.5f));
        cancel.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Dismissal waits 0.4 seconds so the press feedback can play; each of the three
                // handlers blocks repeats for 0.5 seconds.
                runDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        game.dismiss();
                    }
                }, 0.4f);
            }
        }.block(0.5f));
    }

    @Override
    public void init() {
        super.init();
        setupCancelButton();
        entities = new EntitySet(findEntity("text"), findEntity("cancel"));
    }

}
