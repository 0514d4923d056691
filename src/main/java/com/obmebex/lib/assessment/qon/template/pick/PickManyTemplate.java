/*
 * Fills a PickManyQuestion from two entity lists by copying each entity's name in order, and binds
 * a picking panel under the base template's picking-panel name.
 */
package com.obmebex.lib.assessment.qon.template.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.PickManyQuestion;

import java.util.ArrayList;
import java.util.List;

public class PickManyTemplate extends PickBaseTemplate<PickManyQuestion> {

    private static final String templateName = "PickManyTemplate";

    public PickManyTemplate(QonFactory factory) {
        super(factory);

        validation = new PickManyQuestion();
    }

    /**
     * The names in pick become the validation answer, and the names in answer become its areas.
     * Names are read as they are, so an unnamed entity adds null; no UUID is assigned here.
     * Example: answer [a,b,c] and pick [b] give areas [a,b,c] and answer [b].
     */
    public void applyEntities(List<? extends Entity> answer, List<? extends Entity> pick) {
        List<String> answerKeys = new ArrayList<>();
        List<String> pickKeys = new ArrayList<>();

        for (int i = 0; i < answer.size(); i++) {
            answerKeys.add(answer.get(i).getName());
        }

        for (int i = 0; i < pick.size(); i++) {
            pickKeys.add(pick.get(i).getName());
        }

        validation.setAnswer(pickKeys);
        validation.setAreas(answerKeys);
    }

    /**
     * Renames the given container to pickingPanelName, overwriting its previous name.
     */
    public void bindPickingPanel(ContainerEntity pickingPanel) {
        this.pickingPanel = pickingPanel;

        this.pickingPanel.setName(pickingPanelName);
    }
}
