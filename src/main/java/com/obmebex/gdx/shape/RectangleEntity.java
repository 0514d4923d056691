/*
 * Entity that draws a filled rectangle. Every position or size setter refreshes the stored
 * Rectangle copy from the entity's left, top, width and height.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * 纯色矩形
 */
public class RectangleEntity extends ShapeEntity<Rectangle> {

    public RectangleEntity(Rectangle rectangle) {
        super(new Rectangle(rectangle));
        super.setPosition(rectangle.x, rectangle.y);
        super.setWidth(rectangle.width);
        super.setHeight(rectangle.height);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        syncShape();
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        syncShape();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        syncShape();
    }

    private void syncShape() {
        // Skips the sync while no shape is set, for example after setShape(null).
        if (shape != null) {
            shape.set(getLeft(), getTop(), getWidth(), getHeight());
        }
    }

    @Override
    protected void drawShape(Batch batch, TextureRegion pixel) {
        // Scale and rotation apply only to drawing. The stored shape keeps the unscaled, unrotated
        // box, so touches test that box.
        batch.draw(pixel, getLeft(), getTop(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
