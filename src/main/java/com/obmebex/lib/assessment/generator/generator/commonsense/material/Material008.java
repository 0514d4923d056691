/*
 * Builds a four-choice circle question about a time unit, showing an illustration above numeric
 * options. generateParams picks the unit at random, takes a fixed list of four numbers for it,
 * passes the list through FirstFixedSorter.sortKeepingFirst, and serializes the unit and list to
 * JSON. applyParams restores both and sets up the question text for the unit; createTemplate then
 * turns each number into a text choice in stored order.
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

public class Material008 extends ChoiceCircleGenerator {

    /**
     * JSON payload carrying the number list in display order and the unit name.
     */
    static public class ChoiceData {
        List<Integer> choices;
        String type;
    }

    private static final int choiceCount = 4;
    private final String yearUnit = "year";
    private final String monthUnit = "month";
    private final String dayUnit = "day";

    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");
    private String type;
    private List<Integer> choices;

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        String type = ArrayUtil.randomElement(Arrays.asList(yearUnit, monthUnit, dayUnit));
        List<Integer> choices = new ArrayList<Integer>();

        // Each unit has its own four-value list, matching choiceCount; the value placed first
        // differs: 1 for year, 12 for month, 365 for day.
        if (type.equals(yearUnit)) {
            choices = new ArrayList<Integer>(Arrays.asList(1, 365, 30, 12));
        } else if (type.equals(monthUnit)) {
            choices = new ArrayList<Integer>(Arrays.asList(12, 365, 30, 1));
        } else if (type.equals(dayUnit)) {
            choices = new ArrayList<Integer>(Arrays.asList(365, 300, 12, 1));
        }

        FirstFixedSorter.sortKeepingFirst(choices);

        ChoiceData data = new ChoiceData();
        data.type = type;
        data.choices = choices;

        Json json = new Json();
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, parameter);
        this.choices = data.choices;
        this.type = data.type;

        // The unit string selects the question variant, tying the question text to the list chosen
        // in generateParams.
        setupQon(type);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        Entity illustration = qonFactory.createSpriteFromTexture(illustrationAsset.texture);
        illustration.setLayoutGravity(17);
        template.contentPanel.addChild(illustration);

        List<Entity> choices = new ArrayList<Entity>();

        // Choices are shown in the order stored in the JSON, so the ordering set in generateParams
        // is what appears on screen.
        for (Integer date : this.choices) {
            choices.add(qonFactory.createDefaultTextEntity(String.valueOf(date)));
        }

        template.setChoices(choices);

        return template;
    }
}
