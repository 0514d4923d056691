/*
 * Fills a PickDiffQuestion from scene entities. Every cell of an entity grid becomes a pick key,
 * and each entity in a second list becomes one answer row; each key is the entity's name, assigned
 * if missing. bindPickingPanel renames a given container with the template's picking-panel name,
 * which ties it to the layout built by the base class.
 */
package com.obmebex.lib.assessment.qon.template.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PickDiffQuestion;

import java.util.List;
import java.util.UUID;

public class PickDiffTemplate extends PickBaseTemplate<PickDiffQuestion> {

    private static final String templateName = "PickDiffTemplate";

    public PickDiffTemplate(QonFactory factory) {
        super(factory);

        validation = new PickDiffQuestion();
    }

    /**
     * Rows of l are sized from entities[0], so the grid needs at least one row, and no row may be
     * longer than the first. Example: a 2x3 grid and 2 inputs give picks l[2][3] and answers
     * r[2][1]. Each answer is a one-element row, matching PickDiffQuestion.isCorrect, which
     * compares answer[i][0] with input[i].
     */
    public void applyEntities(Entity[][] entities,  List<? extends Entity> input) {
        String[][] l = new String[entities.length][entities[0].length];
        String[][] r = new String[input.size()][1];
        for (int i = 0; i < entities.length; i++) {
            for (int j = 0; j < entities[i].length; j++) {
                l[i][j] = nameOf(entities[i][j]);
            }
        }
        for (int i = 0; i < input.size(); i++) {
            r[i][0] = nameOf(input.get(i));
        }
        validation.setPicks(l);
        validation.setAnswer(r);
    }

    /**
     * An entity without a name gets a random UUID, written back onto it (as PickOneTemplate and
     * ToggleTemplate do), so every pick and answer key names its entity.
     */
    private static String nameOf(Entity entity) {
        if (entity.getName() == null) {
            entity.setName(UUID.randomUUID().toString());
        }
        return entity.getName();
    }

    /**
     * Overwrites the container's existing name with pickingPanelName, the name the PickingLayout
     * received at construction.
     */
    public void bindPickingPanel(ContainerEntity pickingPanel) {
        this.pickingPanel = pickingPanel;

        this.pickingPanel.setName(pickingPanelName);
    }
}
