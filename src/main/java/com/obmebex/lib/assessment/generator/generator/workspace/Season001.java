/*
 * Builds a four-choice circle question whose choices are number texts. generateParams lists the
 * indices 0 to 3, passes them through FirstFixedSorter and serializes them as IndicesData.
 * applyParams restores them into selectedIndices, and createTemplate shows each stored index as a
 * number with no answer assigned.
 */
package com.obmebex.lib.assessment.generator.generator.workspace;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Season001 extends ChoiceCircleGenerator {

    /**
     * Filled by applyParams; createTemplate reads its first choiceCount entries, so a shorter list
     * throws IndexOutOfBoundsException.
     */
    private List<Integer> selectedIndices;

    private final String seasonId = "season001";

    private final int choiceCount = 4;



    @Override
    public String generateParams(String previousParams) {
        // previousParams is only checked and does not feed into the result.
        ArgumentChecker.check(previousParams);

        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < choiceCount; i++) {
            indices.add(i);
        }
        // The list holds one index per choice and is sorted keeping the first entry in place.
        FirstFixedSorter.sortKeepingFirst(indices);

        IndicesData indicesData = new IndicesData();
        indicesData.indices = indices;

        return new Json().toJson(indicesData, IndicesData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        selectedIndices = json.fromJson(IndicesData.class, params).indices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // circle template creation
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 3,1);
        template.setDescription(getQonKey());

        // An empty FrameLayout goes into the content panel; nothing is added to it here.
        Entity img = new FrameLayout();
        img.setGravity(17);
        template.contentPanel.addChild(img);

        // add choices
        List<Entity> choicePool = new ArrayList<>();

        for (int i = 0; i < choiceCount; i++) {
            // The text shown is the stored index value itself, so a stored list [0, 2, 1, 3] gives
            // the texts 0, 2, 1 and 3 in that order.
            Entity temp = qonFactory.createNumberTextDefault(selectedIndices.get(i));
            temp.setGravity(17);
            choicePool.add(temp);
        }
        // Choices are set without an answer entity, unlike Ses087, which uses
        // assignChoicesWithAnswer.
        template.setChoices(choicePool);

        return template;
    }

    /**
     * Serialized form of the index order; the field name indices is the JSON key.
     */
    public static class IndicesData {

        List<Integer> indices;

    }
}
