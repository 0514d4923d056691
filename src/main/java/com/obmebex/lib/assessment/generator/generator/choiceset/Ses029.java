/*
 * Builds a four-option choice question whose options are the integers 3 to 6 shown as plain text
 * labels under one image. generateParams writes the number list as ChoiceData JSON. applyParams
 * reads it back into choices. createTemplate creates one text entity per number, with no lexicon
 * resource attached. applyParams must run before createTemplate, since iterating a choices list
 * that is still null throws NullPointerException.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses029 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Holds the numbers parsed in applyParams. Their order is the order of the labels given to the
     * template.
     */
    private List<Integer> choices;

    public Ses029() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String params) {
        // Apart from this check params is unused, so the output is fixed.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // The four values 3, 4, 5, 6 match choiceCount, and the JSON keeps their order.
        chocieData.choices = new ArrayList<>(Arrays.asList(3, 4, 5, 6));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Replaces any earlier list, so a later applyParams call changes the next template's
        // labels.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (Integer choice : choices) {
            // Each number becomes its decimal text, so 5 is shown as "5". Unlike the word-based
            // generators in this package, no putEntityLabel call follows.
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            choiceEntities.add(label);
        }
        template.setChoices(choiceEntities);

        return template;
    }

    public static class ChoiceData {
        List<Integer> choices;
    }
}
