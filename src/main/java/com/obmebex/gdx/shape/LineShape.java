/*
 * A segment with thickness, used for hit testing and drawing. contains measures the distance to
 * the segment, and getBound pads the box of the two ends by half the width on every side. The
 * constructor copies both points, so later changes to the caller's vectors do not move it.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

/**
 * 有宽度的线段：到线段距离不超过半个线宽的点算在线上
 */
public class LineShape implements Shape2D {

    public Vector2 start;

    public Vector2 end;

    public float width;

    public LineShape(Vector2 start, Vector2 end, float width) {
        this.start = new Vector2(start);
        this.end = new Vector2(end);
        this.width = width;
    }

    public float getLength() {
        return start.dst(end);
    }

    /**
     * 线段方向的角度（度）
     */
    public float getAngle() {
        // Returns the angle from start to end in degrees; a zero-length segment gives 0.
        return new Vector2(end).sub(start).angleDeg();
    }

    public Rectangle getBound() {
        float half = width / 2;
        float minX = Math.min(start.x, end.x), minY = Math.min(start.y, end.y);
        // For example, (0,0) to (10,4) with width 2 gives x −1, y −1, width 12 and height 6.
        return new Rectangle(minX - half, minY - half, Math.abs(end.x - start.x) + width, Math.abs(end.y - start.y) + width);
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        return Intersector.distanceSegmentPoint(start.x, start.y, end.x, end.y, x, y) <= width / 2;
    }
}
