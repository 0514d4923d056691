/*
 * Fills a PickOneQuestion from entities whose first element is the right choice. Every entity's
 * name becomes an area and the first name becomes the answer; an unnamed entity gets a random
 * UUID, which is also written back onto it. bindPickingPanel ties a container to the base layout
 * by naming it with pickingPanelName.
 */
package com.obmebex.lib.assessment.qon.template.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PickOneQuestion;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PickOneTemplate extends PickBaseTemplate<PickOneQuestion> {
    private static final String templateName = "PickOneTemplate";
    public PickOneTemplate(QonFactory factory) {
        super(factory);

        validation = new PickOneQuestion();
    }

    /**
     * Varargs entry point: wraps the array in a list view and delegates to applyEntities.
     */
    public void setEntities(Entity... entities) {
        this.applyEntities(Arrays.asList(entities));
    }

    /**
     * Needs at least one entity, since areas[0] is read; an empty list throws
     * ArrayIndexOutOfBoundsException. Areas keep the list order, so [x, unnamed, y] gives areas
     * [x, uuid, y] and answer x.
     */
    public void applyEntities(List<? extends Entity> entities) {
        String[] areas = new String[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getName() != null) {
                areas[i] = entities.get(i).getName();
            } else {
                String uuid = UUID.randomUUID().toString();
                areas[i] = uuid;
                entities.get(i).setName(uuid);
            }
        }
        // the first entity is the correct answer
        validation.setAnswer(areas[0]);
        validation.setAreas(areas);
    }

    /**
     * Overwrites the container's name with pickingPanelName.
     */
    public void bindPickingPanel(ContainerEntity pickingPanel) {
        this.pickingPanel = pickingPanel;

        this.pickingPanel.setName(pickingPanelName);
    }
}
