/*
 * A union of shapes that is also a Rectangle, so it can stand wherever a rectangle is expected.
 * The constructor copies the list and sets its own rectangle to the merged bounds of the parts.
 * The rectangle fields are only set there, while contains tests each part in turn.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个形状的并：点落在任意一个形状内即算包含；作为矩形，它是这些形状的外接矩形（openings such as
 * Animal007Player hold a target's shape as a Rectangle）
 */
public class CompositeShape extends Rectangle {

    private final List<Shape2D> shapes;

    public CompositeShape(List<? extends Shape2D> shapes) {
        this.shapes = new ArrayList<Shape2D>(shapes);
        Rectangle bound = getBound();
        // An empty list, or parts with no known bound, leave the rectangle at zero size.
        if (bound != null) {
            set(bound);
        }
    }

    public List<Shape2D> getShapes() {
        return shapes;
    }

    public Rectangle getBound() {
        Rectangle union = null;
        for (Shape2D shape : shapes) {
            Rectangle bound = ShapeUtils.toBound(shape);
            if (bound != null) {
                // The first bound is kept as the running union and merged into in place; this
                // works because toBound returns a new rectangle each time.
                union = union == null ? bound : union.merge(bound);
            }
        }
        return union;
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        for (Shape2D shape : shapes) {
            if (shape.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
