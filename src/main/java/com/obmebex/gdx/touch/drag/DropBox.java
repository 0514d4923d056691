/*
 * An invisible, non-updating entity that acts as a drop target. Its hit rectangle is fixed when it
 * is built, from an entity's touch shape, a given rectangle or a Spine slot's attachment, and all
 * overlap and containment tests use that rectangle. It keeps what it was built from as its source
 * and can carry one arbitrary item set by the caller.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.ShapeIntersection;
import com.obmebex.gdx.shape.ShapeUtils;

public class DropBox extends Entity {

    /**
     * Hit area for contains and overlaps, kept apart from the bounds passed to the superclass.
     */
    private Rectangle bound;
    private String name;
    private Object source;
    private Object item;

    public DropBox(Entity entity) {
        super(entity.getBounds());
        // The hit area comes from the touch shape while the superclass gets the entity's bounds,
        // so the two can differ.
        this.bound = ShapeUtils.toBound(entity.getTouchShape());
        this.setZIndex(entity.getZIndex());
        this.name = entity.getName();
        this.source = entity;
    }

    public DropBox(Rectangle rectangle) {
        super(ShapeUtils.copy(rectangle));
        this.bound = ShapeUtils.copy(rectangle);
        this.source = rectangle;
    }

    public DropBox(Slot skeleton) {
        // Slot bounds are computed once here, so later bone movement does not move this box.
        super(slotBounds(skeleton));
        this.bound = slotBounds(skeleton);
        this.name = skeleton.getData().getName();
        this.source = skeleton;
    }

    /**
     * The world rectangle around the slot's attachment (a region or a vertex attachment such as a
     * bounding box); empty without one.
     */
    private static Rectangle slotBounds(Slot slot) {
        float[] vertices;
        int stride;
        Attachment attachment = slot.getAttachment();
        // Region vertices are read every five floats and vertex-attachment ones every two, with
        // the first two floats of each group taken as x and y.
        if (attachment instanceof RegionAttachment) {
            vertices = ((RegionAttachment) attachment).updateWorldVertices(slot, false);
            stride = 5;
        } else if (attachment instanceof VertexAttachment) {
            VertexAttachment vertexAttachment = (VertexAttachment) attachment;
            vertices = new float[vertexAttachment.getWorldVerticesLength()];
            vertexAttachment.computeWorldVertices(slot, vertices);
            stride = 2;
        } else {
            return new Rectangle(slot.getBone().getWorldX(), slot.getBone().getWorldY(), 0, 0);
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        // The i + 1 < length test keeps the y read inside the array. Example: points (0,0), (10,0)
        // and (10,5) give a rectangle at (0,0), 10 wide and 5 high.
        for (int i = 0; i + 1 < vertices.length; i += stride) {
            minX = Math.min(minX, vertices[i]);
            maxX = Math.max(maxX, vertices[i]);
            minY = Math.min(minY, vertices[i + 1]);
            maxY = Math.max(maxY, vertices[i + 1]);
        }
        // If no points were read, min is still above max, so the result is a zero-size rectangle
        // at the bone.
        if (minX > maxX) {
            return new Rectangle(slot.getBone().getWorldX(), slot.getBone().getWorldY(), 0, 0);
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * This is an unchecked cast: the type the caller expects must match the constructor argument,
     * or a ClassCastException occurs where the result is assigned.
     */
    public <T> T getSource() {
        return (T) source;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
    }

    @Override
    public boolean overlaps(Rectangle boundToCompare) {
        // Tests the stored hit rectangle rather than the superclass bounds; a null argument counts
        // as no overlap.
        return boundToCompare != null && ShapeIntersection.overlaps(bound, boundToCompare);
    }

    @Override
    public boolean overlaps(Entity entity) {
        return entity != null && overlaps(entity.getTouchShape());
    }

    @Override
    public void update(float timeStamp) {
    }

    /**
     * 判断点坐标是否在区域内。
     */
    @Override
    public boolean contains(float x, float y) {
        return bound.contains(x, y);
    }

    /**
     * 设置对应的项目。
     */
    public void setItem(Object item) {
        this.item = item;
    }

    /**
     * 清除对应的项目。
     */
    public void clearItem() {
        this.item = null;
    }

    /**
     * Returns the field itself, so changing the returned rectangle changes the hit area.
     */
    public Rectangle getBound() {
        return bound;
    }

    public Vector2 getCenter() {
        return ShapeUtils.getCenter(bound);
    }

    public <T> T getItem() {
        return (T) item;
    }
}
