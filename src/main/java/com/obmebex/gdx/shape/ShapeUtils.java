/*
 * Helpers over libGDX shapes. The main one, toBound, turns any supported shape into a new
 * axis-aligned bounding Rectangle and returns null for unknown types. ShapeIntersection,
 * CompositeShape and BoundedShape rely on it. Centres are taken from that bound, and a rectangle
 * can be turned into a four-corner polygon.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

/**
 * 形状工具
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    public static Rectangle copy(Rectangle rectangle) {
        return new Rectangle(rectangle);
    }

    /**
     * 形状的外接矩形
     */
    public static Rectangle toBound(Shape2D shape) {
        // a CompositeShape too: as a rectangle it is its parts' bound
        if (shape instanceof Rectangle) {
            // Always a new instance, so callers may change it freely; CompositeShape.getBound
            // merges into the first bound it gets.
            return new Rectangle((Rectangle) shape);
        }
        if (shape instanceof Circle) {
            Circle c = (Circle) shape;
            return new Rectangle(c.x - c.radius, c.y - c.radius, c.radius * 2, c.radius * 2);
        }
        if (shape instanceof Ellipse) {
            Ellipse e = (Ellipse) shape;
            // An Ellipse's x and y are its centre, so the box starts half a width and half a
            // height back from them.
            return new Rectangle(e.x - e.width / 2, e.y - e.height / 2, e.width, e.height);
        }
        if (shape instanceof Polygon) {
            // Copied because Polygon.getBoundingRectangle returns the polygon's own cached
            // rectangle.
            return new Rectangle(((Polygon) shape).getBoundingRectangle());
        }
        if (shape instanceof Polyline) {
            // Transformed vertices are used so the polyline's position, scale and rotation are
            // included.
            float[] v = ((Polyline) shape).getTransformedVertices();
            return boundOf(v);
        }
        if (shape instanceof BoundedShape) {
            // A BoundedShape is measured as the clipped bound, and a LineShape includes its width.
            return ((BoundedShape) shape).getBound();
        }
        if (shape instanceof LineShape) {
            return ((LineShape) shape).getBound();
        }
        return null;
    }

    static Rectangle boundOf(float[] vertices) {
        // With fewer than two values the result is an empty rectangle at the origin. The i + 1
        // limit in the loop ignores a trailing odd value.
        if (vertices.length < 2) {
            return new Rectangle();
        }
        float minX = vertices[0], maxX = vertices[0], minY = vertices[1], maxY = vertices[1];
        for (int i = 2; i + 1 < vertices.length; i += 2) {
            minX = Math.min(minX, vertices[i]);
            maxX = Math.max(maxX, vertices[i]);
            minY = Math.min(minY, vertices[i + 1]);
            maxY = Math.max(maxY, vertices[i + 1]);
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    public static Vector2 getCenter(Rectangle rectangle) {
        return rectangle.getCenter(new Vector2());
    }

    public static Vector2 getCenter(Shape2D shape) {
        Rectangle bound = toBound(shape);
        // Returns null for shapes that toBound does not know.
        return bound != null ? getCenter(bound) : null;
    }

    public static Polygon toPolygon(Rectangle r) {
        // Lists the corners in order around the rectangle, starting at (x, y).
        return new Polygon(new float[]{r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height});
    }
}
