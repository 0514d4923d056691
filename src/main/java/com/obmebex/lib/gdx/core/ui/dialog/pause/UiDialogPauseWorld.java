/*
 * Shows the pause frame with a continue button; a click plays a sound and calls the game's
 * dismiss, which resumes the paused game.
 */
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.touch.click.ClickTouchHandler;

/**
 * 暂停对话框: a frame with the continue button, which closes the dialog.
 */
public class UiDialogPauseWorld extends DialogWorld<UiDialogPauseGame, UiDialogPauseAsset> {

    public UiDialogPauseWorld(UiDialogPauseAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        Entity resume = findEntity("continue");
        resume.setProperty("tv_default_entity", true);
        resume.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.3f));
        resume.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // Going through the game's dismiss resumes the game that show paused.
                game.dismiss();
            }
        }.block(0.3f));
    }

    @Override
    public void onAppear() {
        // Unlike the parental dialog, nothing slides in here: input is enabled and the background
        // dimmed at once.
        enableInput();
        dimBackground();
    }
}
