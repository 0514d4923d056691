/*
 * Base of the solid-colour shape entities. draw sets the batch colour to the entity's colour, lets
 * the subclass paint the shape with stretched copies of one shared 1×1 white texture, then
 * restores the batch colour. Touches test the shape unless a separate touch shape has been set.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.Entity;

/**
 * 纯色形状实体：用实体颜色把形状画在 Batch 上（用一个白色像素纹理铺色）。
 * 触摸形状即该形状。
 */
public abstract class ShapeEntity<T extends Shape2D> extends Entity {

    /**
     * Shared by every shape entity and created lazily on the first draw, so these classes can load
     * before GL exists.
     */
    private static TextureRegion whitePixel;

    protected T shape;

    protected ShapeEntity(T shape) {
        this.shape = shape;
    }

    public T getShape() {
        return shape;
    }

    public void setShape(T shape) {
        this.shape = shape;
    }

    @Override
    public Shape2D getTouchShape() {
        return touchShape != null ? touchShape : shape;
    }

    /**
     * 白色像素，首次绘制时创建（需要 GL 环境）
     */
    protected static TextureRegion getWhitePixel() {
        if (whitePixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            whitePixel = new TextureRegion(new Texture(pixmap));
            // The pixmap is only needed to fill the texture, so it is disposed once the texture
            // exists.
            pixmap.dispose();
        }
        return whitePixel;
    }

    @Override
    public void draw(Batch batch) {
        // A copy is needed because SpriteBatch returns its own colour object, which the next
        // setColor overwrites.
        Color saved = new Color(batch.getColor());
        batch.setColor(getColor());
        drawShape(batch, getWhitePixel());
        batch.setColor(saved);
    }

    /**
     * 用白色像素画出形状，颜色已设到 batch 上
     */
    protected abstract void drawShape(Batch batch, TextureRegion pixel);
}
