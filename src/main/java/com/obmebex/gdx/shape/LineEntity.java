/*
 * Entity that draws a thick line segment held in a LineShape. syncBounds copies the segment's
 * bound, line width included, into the entity's x, y, width and height after the constructor, each
 * setter for the ends or width, and each update. Moving the entity translates both ends by the
 * same offset.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * 纯色线段，实体的位置与尺寸为线段的外接矩形
 */
public class LineEntity extends ShapeEntity<LineShape> {

    public LineEntity(Vector2 start, Vector2 end, float width) {
        super(new LineShape(start, end, width));
        syncBounds();
    }

    public LineEntity(float x1, float y1, float x2, float y2, float width) {
        this(new Vector2(x1, y1), new Vector2(x2, y2), width);
    }

    public Vector2 getStart() {
        return shape.start;
    }

    public Vector2 getEnd() {
        return shape.end;
    }

    public void setStart(Vector2 start) {
        shape.start.set(start);
        syncBounds();
    }

    public void setEnd(Vector2 end) {
        shape.end.set(end);
        syncBounds();
    }

    public float getLineWidth() {
        return shape.width;
    }

    public void setLineWidth(float width) {
        shape.width = width;
        syncBounds();
    }

    private void syncBounds() {
        Rectangle bound = shape.getBound();
        // Writes the fields directly, because going through setPosition would shift the ends a
        // second time.
        this.x = bound.x;
        this.y = bound.y;
        this.width = bound.width;
        this.height = bound.height;
    }

    /**
     * 移动实体时线段一起平移
     */
    @Override
    public void setPosition(float x, float y) {
        // The offset is taken before super.setPosition changes getX and getY.
        float dx = x - getX(), dy = y - getY();
        shape.start.add(dx, dy);
        shape.end.add(dx, dy);
        super.setPosition(x, y);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        syncBounds();
    }

    @Override
    protected void drawShape(Batch batch, TextureRegion pixel) {
        float length = shape.getLength();
        float lineWidth = shape.width;
        // The origin (0, lineWidth/2) is the centre of the start, so rotating by the segment's
        // angle pivots the length × lineWidth strip around the start point.
        batch.draw(pixel, shape.start.x, shape.start.y - lineWidth / 2, 0, lineWidth / 2, length, lineWidth,
                1, 1, shape.getAngle());
    }
}
