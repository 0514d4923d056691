/*
 * Draws a filled circle as an entity. The constructor stores a copy of the circle and makes the
 * entity's box its bounding square. From then on the box and the horizontal scale define the
 * circle, which getShape writes back into the stored Circle on every call.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;

/**
 * 纯色圆：实体的 (x, y) 是外接正方形的左上角，缩放以圆心为原点
 */
public class CircleEntity extends ShapeEntity<Circle> {

    public CircleEntity(Circle circle) {
        super(new Circle(circle));
        super.setPosition(circle.x - circle.radius, circle.y - circle.radius);
        super.setWidth(circle.radius * 2);
        super.setHeight(circle.radius * 2);
    }

    public float getRadius() {
        // Only the absolute horizontal scale counts, so a mirrored circle keeps its size and the
        // vertical scale is ignored.
        return getWidth() / 2 * Math.abs(getScaleX());
    }

    @Override
    public Circle getShape() {
        shape.set(getCenterX(), getCenterY(), getRadius());
        return shape;
    }

    @Override
    public com.badlogic.gdx.math.Shape2D getTouchShape() {
        return touchShape != null ? touchShape : getShape();
    }

    /**
     * 按行画出圆的横截条
     */
    @Override
    protected void drawShape(Batch batch, TextureRegion pixel) {
        float radius = getRadius();
        if (radius <= 0) {
            return;
        }
        float cx = getCenterX(), cy = getCenterY();
        // Draws one strip per unit of diameter, at least one. A radius of 2.5 gives 5 rows of
        // height 1, each as wide as the chord through its middle, 2·sqrt(r² − dy²).
        int rows = Math.max(1, (int) Math.ceil(radius * 2));
        float rowHeight = radius * 2 / rows;
        for (int i = 0; i < rows; i++) {
            float dy = -radius + (i + 0.5f) * rowHeight;
            float half = (float) Math.sqrt(Math.max(0, radius * radius - dy * dy));
            batch.draw(pixel, cx - half, cy + dy - rowHeight / 2, half * 2, rowHeight);
        }
    }
}
