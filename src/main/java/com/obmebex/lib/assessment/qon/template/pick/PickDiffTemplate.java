package com.obmebex.lib.assessment.qon.template.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PickDiffQuestion;

import java.util.List;

/**
 * Template whose answer is a list of entity names, checked in order against the player's picks.
 */
public class PickDiffTemplate extends PickBaseTemplate<PickDiffQuestion> {

    private static final String templateName = "PickDiffTemplate";

    public PickDiffTemplate(QonFactory factory) {
        super(factory);

        validation = new PickDiffQuestion();
    }

    /**
     * Grid names become the picks and each input entity becomes a one-element answer row. Every
     * row of entities is assumed to be as long as row 0, and an empty grid throws on entities[0].
     */
    public void applyEntities(Entity[][] entities,  List<? extends Entity> input) {
        String[][] l = new String[entities.length][entities[0].length];
        String[][] r = new String[input.size()][1];
        for (int i = 0; i < entities.length; i++) {
            for (int j = 0; j < entities[i].length; j++) {
                l[i][j] = entities[i][j].getName();
            }
        }
        for (int i = 0; i < input.size(); i++) {
            r[i][0] = input.get(i).getName();
        }
        validation.setPicks(l);
        validation.setAnswer(r);
    }

    /**
     * Renames the given panel to pickingPanelName so PickingLayout can find it by the name it was
     * built with.
     */
    public void bindPickingPanel(ContainerEntity pickingPanel) {
        this.pickingPanel = pickingPanel;

        this.pickingPanel.setName(pickingPanelName);
    }
}
