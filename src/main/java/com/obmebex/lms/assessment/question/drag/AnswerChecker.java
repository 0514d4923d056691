/*
 * Collects a drag question's entities in order, without repeats. isSettled scans them for a
 * drag-and-drop container whose status is dragging, settling or reverting.
 */
package com.obmebex.lms.assessment.question.drag;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.widget.DragAndDropEntityContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the entities whose places make a drag question's answer: the answer stands only while
 * none of them is on its way (dragged, settling or going back).
 */
public class AnswerChecker {

    private final List<Entity> entities = new ArrayList<Entity>();

    public void addEntity(Entity entity) {
        // contains compares with equals, so adding the same entity twice keeps one entry.
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    /**
     * True when every watched entity rests in a place.
     */
    public boolean isSettled() {
        for (Entity entity : entities) {
            // Entities that are not a DragAndDropEntityContainer never hold the answer back, and
            // an empty list counts as settled.
            if (entity instanceof DragAndDropEntityContainer) {
                int status = ((DragAndDropEntityContainer<?>) entity).getStatus();
                if (status == DragAndDropEntityContainer.STATUS_DRAGGING
                        || status == DragAndDropEntityContainer.STATUS_SETTLING
                        || status == DragAndDropEntityContainer.STATUS_REVERTING) {
                    return false;
                }
            }
        }
        return true;
    }
}
