/*
 * A straight line or Bezier curve through a start, an end and control points. The libGDX Bezier
 * and the length are built on first use and cached. The curve holds the start, end and control
 * vectors themselves, while assigning new objects to the fields later does not reach the cached
 * curve. The cached length is never recomputed.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

/**
 * 贝塞尔路径：起点、终点与零到两个控制点（直线、二次或三次曲线）
 */
public class BezierPath {

    public Vector2 start;

    public Vector2 end;

    public Vector2[] controls;

    /**
     * Transient, like length, so the cache stays out of serialized data.
     */
    private transient Bezier<Vector2> curve;

    /**
     * −1 means the length has not been measured yet.
     */
    private transient float length = -1;

    public BezierPath() {
        this(new Vector2(), new Vector2());
    }

    public BezierPath(Vector2 start, Vector2 end, Vector2... controls) {
        this.start = start;
        this.end = end;
        this.controls = controls;
    }

    private Bezier<Vector2> getCurve() {
        if (curve == null) {
            Vector2[] points = new Vector2[controls.length + 2];
            points[0] = start;
            // The points are ordered start, then controls, then end; two points make a line, three
            // a quadratic and four a cubic.
            System.arraycopy(controls, 0, points, 1, controls.length);
            points[points.length - 1] = end;
            curve = new Bezier<Vector2>(points);
        }
        return curve;
    }

    /**
     * t 从 0 到 1 时路径上的点
     */
    public Vector2 getPoint(float t) {
        // t is clamped to 0..1, so values outside that range give the ends. Each call returns a
        // new Vector2.
        return getCurve().valueAt(new Vector2(), Math.max(0, Math.min(1, t)));
    }

    /**
     * 路径长度（按 100 段折线近似）
     */
    public float getLength() {
        if (length < 0) {
            length = getCurve().approxLength(100);
        }
        return length;
    }
}
