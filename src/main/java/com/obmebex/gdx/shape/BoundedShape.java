/*
 * Restricts a shape to a rectangular range. A point counts only when the range, if set, and the
 * shape both contain it. The bound is the overlap of the range with the shape's bounding
 * rectangle, and ShapeIntersection tests overlap against both parts.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

/**
 * 限定在一个范围内的形状：点必须同时在范围内和形状内
 */
public class BoundedShape implements Shape2D {

    private final Rectangle range;

    private final Shape2D shape;

    public BoundedShape(Rectangle range, Shape2D shape) {
        this.range = range;
        this.shape = shape;
    }

    public Rectangle getRange() {
        return range;
    }

    public Shape2D getShape() {
        return shape;
    }

    /**
     * 范围与形状外接矩形的交集
     */
    public Rectangle getBound() {
        Rectangle bound = ShapeUtils.toBound(shape);
        // Without a range the shape's own bound is returned unchanged, and a shape that toBound
        // cannot measure gives null.
        if (bound == null || range == null) {
            return bound;
        }
        // When the rectangles are apart, Math.max clamps width and height to zero. For example,
        // range x 0..10 and bound x 20..30 give x1 20 and x2 10, so the width is 0.
        float x1 = Math.max(range.x, bound.x), y1 = Math.max(range.y, bound.y);
        float x2 = Math.min(range.x + range.width, bound.x + bound.width);
        float y2 = Math.min(range.y + range.height, bound.y + bound.height);
        return new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        return (range == null || range.contains(x, y)) && shape.contains(x, y);
    }
}
