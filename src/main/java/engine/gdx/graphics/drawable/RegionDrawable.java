/*
 * A libGDX Sprite that also implements DrawableBase: render only draws the sprite.
 */
package engine.gdx.graphics.drawable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 以一个纹理区域绘制的 Sprite，尺寸可单独设置
 */
public class RegionDrawable extends Sprite implements DrawableBase {

    public RegionDrawable() {
        super();
    }

    public RegionDrawable(TextureRegion region) {
        super(region);
    }

    public void setWidth(float width) {
        // Changes one dimension and keeps the other at its current value by passing it back
        // through setSize.
        setSize(width, getHeight());
    }

    public void setHeight(float height) {
        setSize(getWidth(), height);
    }

    @Override
    public void render(Batch batch) {
        draw(batch);
    }
}
