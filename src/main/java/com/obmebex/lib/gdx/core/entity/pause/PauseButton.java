/*
 * A sprite button that shows a pause icon. On click it plays a sound, then after 0.5s switches to
 * the continue icon and shows the pause dialog. Dismissing that dialog sets the pause icon back
 * through the dialog's DismissListener. The icon setters and openPauseDialog act only while the
 * button is enabled.
 */
package com.obmebex.lib.gdx.core.entity.pause;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;

import app.touch.click.ClickTouchHandler;

/**
 * 暂停按钮事先定制好的动画表现，和点击交互，不开放给外面做设置
 */
public class PauseButton extends SpriteEntity {

    protected UiDialogPauseGame pauseGame;
    protected TextureRegion regionPause;
    protected TextureRegion regionContinue;
    protected JadeWorld world;

    public PauseButton(TextureRegion regionPause, TextureRegion regionContinue, UiDialogPauseGame pauseGame, RadWorld world) {

        super(regionPause);
        this.regionPause = regionPause;
        this.regionContinue = regionContinue;
        this.world = world;
        this.pauseGame = pauseGame;
        // The dialog holds one DismissListener, so the equivalent one set in initialize replaces
        // this one.
        this.pauseGame.setDismissListener(new DialogGame.DismissListener() {
            @Override
            public void onDismiss() {
                setImage(regionPause);
            }
        });
        // initialize is protected and runs inside this constructor, so a subclass override runs
        // before the subclass's own fields are assigned.
        initialize();
    }

    public void showPauseIcon() {
        if (isEnabled()) {
            setImage(regionPause);
        }
    }

    public void openPauseDialog() {
        if (isEnabled()) {
            pauseGame.show();
        }
    }

    protected void initialize() {
        addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));
        addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                world.playSound("click_1");
                // The delayed runnable sets the continue icon without an isEnabled check, but
                // openPauseDialog still checks. A button disabled within the 0.5s keeps the
                // continue icon and opens no dialog.
                world.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setImage(regionContinue);
                        openPauseDialog();
                    }
                }, 0.5f);
            }
        }.block(0.5f));
        pauseGame.setDismissListener(new DialogGame.DismissListener() {
            @Override
            public void onDismiss() {
                setImage(regionPause);
            }
        });
    }

    public void showContinueIcon() {
        if (isEnabled()) {
            setImage(regionContinue);
        }
    }
}
