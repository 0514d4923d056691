/*
 * A drag handler that, on release, picks one of its drop boxes as the target and reports either
 * onDropped or onMissed. A box qualifies when its contains check does not report the drag's origin
 * and it passes the acceptance test for the current mode. Among the boxes that qualify, the one
 * whose center is nearest the entity's position wins.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.ShapeIntersection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DropZone extends EntityDragHandler {

    public static final int MODE_OVERLAP = 0;
    public static final int MODE_POSITION = 1;
    public static final int MODE_CENTER = 2;
    public static final int MODE_POINT = 3;

    /**
     * One of the MODE_ constants; any other value makes accepts return false for every box.
     */
    protected int mode = MODE_OVERLAP;

    protected List<DropBox> boxes = new ArrayList<DropBox>();

    public DropZone(DropBox... boxes) {
        this.boxes.addAll(Arrays.asList(boxes));
    }

    public DropZone(Entity... entities) {
        for (Entity entity : entities) {
            // Null entries are skipped, here and in the rectangle and slot constructors.
            if (entity != null) {
                this.boxes.add(new DropBox(entity));
            }
        }
    }

    public DropZone(Rectangle... bound) {
        for (Rectangle r : bound) {
            if (r != null) {
                this.boxes.add(new DropBox(r));
            }
        }
    }

    public DropZone(Slot... spines) {
        for (Slot spine : spines) {
            if (spine != null) {
                this.boxes.add(new DropBox(spine));
            }
        }
    }

    public DropZone(List<DropBox> boxes) {
        // The list is kept as given, not copied, so later changes to it change the boxes searched.
        this.boxes = boxes;
    }

    public DropZone setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void onDrop(Entity entity, float touchX, float touchY, float originX, float originY, float offsetX, float offsetY) {
        if (entity == null) {
            return;
        }

        DropBox target = null;
        float distance = Float.MAX_VALUE;

        for (DropBox box : boxes) {
            // Boxes reporting the origin are skipped, so a drop back onto the starting box is a
            // miss unless another box qualifies.
            if (box != null && !box.contains(getOrigin()) && accepts(box, entity, touchX, touchY)) {
                float d = entity.getPosition().dst(box.getCenter());
                // Strict less-than keeps the earlier box on a tie. With centers at distances 30
                // and 50, the box at 30 wins.
                if (d < distance) {
                    distance = d;
                    target = box;
                }
            }
        }

        if (target != null) {
            onDropped(entity, target, touchX, touchY);
        } else {
            onMissed(entity, touchX, touchY);
        }
    }

    public abstract void onDropped(Entity entity, DropBox dropBox, float touchX, float touchY);
    public abstract void onMissed(Entity entity, float touchX, float touchY);

    public boolean accepts(DropBox box, Entity entity, float touchX, float touchY) {
        return accepts(box.getBound(), entity, touchX, touchY);
    }

    public boolean accepts(Rectangle bound, Entity entity, float touchX, float touchY) {
        if (mode == MODE_OVERLAP) {
            return ShapeIntersection.overlaps(bound, entity.getTouchShape());
        } else if (mode == MODE_POSITION) {
            return bound.contains(entity.getPosition());
        } else if (mode == MODE_CENTER) {
            return bound.contains(entity.getCenterPosition());
        } else if (mode == MODE_POINT) {
            return bound.contains(touchX, touchY);
        }
        return false;
    }
}
