/*
 * A two-image toggle sprite that starts enabled, swaps image and flag on each click, and then
 * calls the subclass hook onToggled.
 */
package com.obmebex.lms.assessment.ui.dialog.payment.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.assessment.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.assessment.ui.dialog.payment.UiDialogPaymentWorld;

import app.touch.click.ClickTouchHandler;

/**
 * 红包开关
 */
public abstract class DiscountSwitchEntity extends SpriteEntity {

    private UiDialogPaymentWorld world;

    private boolean isEnable;

    public DiscountSwitchEntity(TextureRegion enabledImage, TextureRegion disabledImage) {
        super(enabledImage);

        this.world = UiDialogPaymentGame.getInstance().getWorld();
        // Starts as true, matching the enabled image shown.
        this.isEnable = true;

        this.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Each click flips both image and flag; the image shown always matches the new
                // flag value.
                if (isEnable) {
                    DiscountSwitchEntity.this.setTextureRegion(disabledImage);
                    isEnable = false;
                } else {
                    DiscountSwitchEntity.this.setTextureRegion(enabledImage);
                    isEnable = true;
                }

                // The hook runs only after the flag has changed, so isEnable() called inside
                // onToggled already returns the new state.
                onToggled();
            }
        });
    }

    /**
     * Called once per click, after the image swap; subclasses read isEnable() here to act on the
     * new state.
     */
    public abstract void onToggled();

    public boolean isEnable() {
        return isEnable;
    }
}
