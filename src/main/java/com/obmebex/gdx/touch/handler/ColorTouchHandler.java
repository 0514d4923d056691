/*
 * Tints a sprite with a press color while it is touched and restores a release color on lift. The
 * sprite is either set explicitly or taken from the first entity touched.
 */
package com.obmebex.gdx.touch.handler;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * 颜色按钮触摸控制
 */
public class ColorTouchHandler extends AbstractTouchHandler<SpriteEntity> {

    private SpriteEntity target;
    private Color downColor;
    private Color upColor;

    public ColorTouchHandler(Color downColor) {
        this.downColor = downColor;
    }

    public ColorTouchHandler(Color downColor, Color upColor) {
        this.downColor = downColor;
        this.upColor = upColor;
    }

    public ColorTouchHandler setTarget(SpriteEntity entity) {
        this.target = entity;
        return this;
    }

    @Override
    public void touchDown(SpriteEntity entity, int touchIndex, float screenX, float screenY) {

        // The first press fixes the target, so later presses on other entities still recolor it.
        if (this.target == null) {
            this.target = entity;
        }

        if (this.target == null) {
            return;
        }

        // Without an explicit release color, a copy of the sprite's color at the first press is
        // kept and reused for every later release.
        if (this.upColor == null) {
            this.upColor = this.target.getSprite().getColor().cpy();
        }

        this.target.getSprite().setColor(this.downColor);
    }

    @Override
    public void touchUp(SpriteEntity entity, int touchIndex, float screenX, float screenY) {
        if (this.target != null && this.upColor != null) {
            this.target.getSprite().setColor(this.upColor);
        }
    }
}
