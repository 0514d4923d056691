/*
 * Builds a four-choice circle question about hours or days, showing an earth illustration above
 * numeric options. generateParams picks the unit at random, takes a fixed list of four numbers for
 * it, runs FirstFixedSorter.sortKeepingFirst on it and serializes unit and list to JSON.
 * applyParams restores both and sets up the question text for the unit; createTemplate shows each
 * number as a text choice in stored order.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Material011 extends ChoiceCircleGenerator {

    /**
     * JSON payload with the number list in display order and the unit name.
     */
    static public class TypedChoiceData {
        List<Integer> choices;
        String type;
    }

    private static final int choiceCount = 4;
    private final String hourUnit = "hour";
    private final String dayUnit = "day";

    private final Asset earthAsset = new Asset(getGeneratorName(), "earth");
    private String type;
    private List<Integer> choices;

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        String type = ArrayUtil.randomElement(Arrays.asList(hourUnit, dayUnit));
        List<Integer> choices = new ArrayList<Integer>();

        // Both lists hold the same four numbers, matching choiceCount; only the value placed first
        // differs: 24 for hour, 1 for day.
        if (type.equals(hourUnit)) {
            choices = new ArrayList<Integer>(Arrays.asList(24, 365, 1, 12));
        } else if (type.equals(dayUnit)) {
            choices = new ArrayList<Integer>(Arrays.asList(1, 365, 12, 24));
        }

        FirstFixedSorter.sortKeepingFirst(choices);

        TypedChoiceData data = new TypedChoiceData();
        data.type = type;
        data.choices = choices;

        Json json = new Json();
        return json.toJson(data, TypedChoiceData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        TypedChoiceData data = json.fromJson(TypedChoiceData.class, parameter);
        this.choices = data.choices;
        this.type = data.type;

        // The unit string selects the question variant, so text and number list always come from
        // the same draw.
        setupQon(type);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        Entity illustration = qonFactory.createSpriteFromTexture(earthAsset.texture);
        illustration.setLayoutGravity(17);
        template.contentPanel.addChild(illustration);

        List<Entity> choices = new ArrayList<Entity>();

        // Choices keep the order stored in the JSON, so the sorter's result in generateParams is
        // what appears on screen.
        for (Integer date : this.choices) {
            choices.add(qonFactory.createDefaultTextEntity(String.valueOf(date)));
        }

        template.setChoices(choices);

        return template;
    }
}
