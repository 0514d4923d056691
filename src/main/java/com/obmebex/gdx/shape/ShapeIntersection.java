/*
 * Tests whether any two Shape2D values overlap. Composite and bounded shapes are unwrapped first,
 * with the arguments swapped so the wrapper always comes first. A composite overlaps when any of
 * its parts does, and a bounded shape when both its range and its shape do. Rectangles and circles
 * use libGDX's exact tests. A polygon is compared with the other shape's bound turned into a
 * polygon, and anything else falls back to bounding rectangles.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

/**
 * 两个形状是否相交：矩形、圆、多边形精确判断，组合与受限形状按其组成部分判断，其余按外接矩形判断
 */
public final class ShapeIntersection {

    private ShapeIntersection() {
    }

    public static boolean overlaps(Shape2D a, Shape2D b) {
        if (a == null || b == null) {
            // A null shape never overlaps anything.
            return false;
        }

        // Checked before the Rectangle cases, because a CompositeShape is itself a Rectangle and
        // would otherwise be compared only by its merged bound.
        if (a instanceof CompositeShape) {
            for (Shape2D part : ((CompositeShape) a).getShapes()) {
                if (overlaps(part, b)) {
                    return true;
                }
            }
            return false;
        }
        if (b instanceof CompositeShape) {
            return overlaps(b, a);
        }
        if (a instanceof BoundedShape) {
            BoundedShape bounded = (BoundedShape) a;
            // The range goes through the Rectangle cases, while the inner shape may recurse again.
            return overlaps(bounded.getRange(), b) && overlaps(bounded.getShape(), b);
        }
        if (b instanceof BoundedShape) {
            return overlaps(b, a);
        }

        if (a instanceof Rectangle && b instanceof Rectangle) {
            return ((Rectangle) a).overlaps((Rectangle) b);
        }
        if (a instanceof Circle && b instanceof Circle) {
            return ((Circle) a).overlaps((Circle) b);
        }
        if (a instanceof Circle && b instanceof Rectangle) {
            return Intersector.overlaps((Circle) a, (Rectangle) b);
        }
        if (a instanceof Rectangle && b instanceof Circle) {
            return Intersector.overlaps((Circle) b, (Rectangle) a);
        }
        // A circle against a polygon goes through the circle's bounding square, so the square's
        // corners count as part of the circle here.
        if (a instanceof Polygon || b instanceof Polygon) {
            Polygon pa = toPolygon(a), pb = toPolygon(b);
            if (pa != null && pb != null) {
                return Intersector.overlapConvexPolygons(pa, pb);
            }
        }

        Rectangle ra = ShapeUtils.toBound(a), rb = ShapeUtils.toBound(b);
        // Shapes that toBound cannot measure give false.
        return ra != null && rb != null && ra.overlaps(rb);
    }

    private static Polygon toPolygon(Shape2D shape) {
        if (shape instanceof Polygon) {
            return (Polygon) shape;
        }
        Rectangle bound = ShapeUtils.toBound(shape);
        return bound != null ? ShapeUtils.toPolygon(bound) : null;
    }
}
