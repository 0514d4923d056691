/*
 * Sprite that swaps between an enabled and a disabled image on each click and then notifies
 * subclasses through onSwitched(), which can read the new state from isEnabled().
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lib.gdx.core.ui.dialog.payment.UiDialogPaymentWorld;

import app.touch.click.ClickTouchHandler;

public abstract class DiscountSwitchEntity extends SpriteEntity {

    private UiDialogPaymentWorld world;

    public DiscountSwitchEntity(final TextureRegion disabledRegion, final TextureRegion enabledRegion) {
        super(enabledRegion);
        world = UiDialogPaymentGame.getInstance().getWorld();

        addTouchHandler(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // The flag and the image change before onSwitched() is called, so a subclass sees
                // the state after the switch.
                if (isEnable) {
                    setRegion(disabledRegion);
                    isEnable = false;
                } else {
                    setRegion(enabledRegion);
                    isEnable = true;
                }
                onSwitched();
            }
        });
    }

    /**
     * Field initializers run right after the super constructor returns, so the switch starts
     * enabled, which matches the enabled image passed to super.
     */
    private boolean isEnable = true;

    public abstract void onSwitched();

    public boolean isEnabled() {
        return isEnable;
    }

}
