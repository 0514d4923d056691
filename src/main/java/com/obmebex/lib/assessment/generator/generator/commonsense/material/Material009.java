/*
 * Builds a four-choice circle question with the same four numbers every time and a fixed question
 * text. generateParams has no random input; it passes the list through
 * FirstFixedSorter.sortKeepingFirst and serializes it, and createTemplate shows each number as a
 * text choice in the stored order once applyParams has loaded it.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Material009 extends ChoiceCircleGenerator {

    static public class ChoiceListData {
        List<Integer> choices;
    }

    private static final int choiceCount = 4;
    private List<Integer> choices;

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        List<Integer> choices = new ArrayList<Integer>();

        // Four values, matching choiceCount; 220 is the value placed first before sortKeepingFirst
        // runs.
        choices = new ArrayList<Integer>(Arrays.asList(220, 120, 1, 10));
        FirstFixedSorter.sortKeepingFirst(choices);

        ChoiceListData data = new ChoiceListData();
        data.choices = choices;

        Json json = new Json();
        return json.toJson(data, ChoiceListData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        ChoiceListData data = json.fromJson(ChoiceListData.class, parameter);
        this.choices = data.choices;

        // No variant key is needed because the question text never changes.
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        List<Entity> choices = new ArrayList<Entity>();

        // The list order from the JSON becomes the on-screen order of the choices.
        for (Integer date : this.choices) {
            choices.add(qonFactory.createDefaultTextEntity(String.valueOf(date)));
        }

        template.setChoices(choices);

        return template;
    }
}
