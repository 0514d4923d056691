/*
 * Shows downFrame on a sprite while it is pressed and upFrame after it is released. Unless
 * setEntity already bound a sprite, the first pressed sprite is bound for good, and releases act
 * only on that bound sprite.
 */
package com.obmebex.gdx.touch.handler;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * 按下时切换为按下图片，松开时切换为松开图片
 */
public class TextureSwapTouchHandler extends AbstractTouchHandler<SpriteEntity> {

    private TextureRegion downFrame;
    private TextureRegion upFrame;

    private SpriteEntity entity;

    public TextureSwapTouchHandler(TextureRegion downFrame, TextureRegion upFrame) {
        this.downFrame = downFrame;
        this.upFrame = upFrame;
    }

    public TextureSwapTouchHandler(TextureRegion downFrame) {
        this.downFrame = downFrame;
    }

    /**
     * 设置实际使用的对象
     */
    public TextureSwapTouchHandler setEntity(SpriteEntity entity) {
        this.entity = entity;
        return this;
    }

    @Override
    public void touchUp(SpriteEntity entity, int pointer, float x, float y) {
        // The passed-in sprite is ignored; only the bound one changes, and nothing happens if no
        // press or setEntity has bound one.
        if (this.entity != null) {
            this.entity.setFrame(upFrame);
        }
    }

    @Override
    public void touchDown(SpriteEntity entity, int pointer, float x, float y) {
        if (this.entity == null) {
            this.entity = entity;
        }
        // 未指定松开图片时，记住按下前的图片
        if (this.upFrame == null && this.entity != null) {
            // Taken once, so later presses always restore the frame seen before the very first
            // press.
            this.upFrame = this.entity.getTextureRegion();
        }
        // A null downFrame leaves the frame unchanged on press.
        if (downFrame != null && this.entity != null) {
            this.entity.setFrame(downFrame);
        }
    }

}
