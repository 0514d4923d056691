/*
 * Draws a texture region as a libGDX NinePatch stretched over the sprite's bounds. The
 * constructors build the patch from the region and its four insets and then size the sprite. Both
 * draw methods end in draw(Batch), which copies the sprite's colour, position, origin, scale and
 * rotation into the patch on every call.
 */
package base.lib.gdx.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.common.base.sprite.ImageSprite;

/**
 * 九宫格图片：四边按给定宽度保持不变，中间拉伸到图片尺寸。
 * <p>
 * 作为 Sprite 使用，绘制时在 Sprite 的位置与尺寸上画九宫格。
 */
public class NinePatchImage extends ImageSprite {

    private final NinePatch ninePatch;

    /**
     * 四边同宽
     */
    public NinePatchImage(TextureRegion region, int patch, float width, float height) {
        this(region, patch, patch, patch, patch, width, height);
    }

    public NinePatchImage(TextureRegion region, int left, int right, int top, int bottom, float width, float height) {
        super(region);

        this.ninePatch = new NinePatch(region, left, right, top, bottom);
        setSize(width, height);
    }

    public NinePatch getNinePatch() {
        return ninePatch;
    }

    @Override
    public void draw(Batch batch) {
        Color color = getColor();
        // The colour is copied on every draw, so tints and alpha set on the sprite reach the
        // patch.
        ninePatch.setColor(color);
        ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public void draw(Batch batch, float alphaModulation) {
        Color color = getColor();
        float alpha = color.a;
        // Alpha is scaled for this one draw and then restored, so repeated calls don't compound:
        // alpha 0.8 with modulation 0.5 draws at 0.4 and is back to 0.8 afterwards.
        color.a *= alphaModulation;
        draw(batch);
        color.a = alpha;
    }
}
