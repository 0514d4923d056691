/*
 * Builds a four-option circle-choice question with fixed numeric text choices under the
 * generator's image. generateParams always writes the same four labels, applyParams restores them
 * before setupStaticQon, and createTemplate marks the first stored label as the answer.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses070 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    /**
     * Must match the number of labels written by generateParams.
     */
    private static final int choiceCount = 4;

    private final Asset imageAsset;

    private List<String> choices;

    public Ses070() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        // Order matters: createTemplate treats element 0 as the answer, so "2" must stay first.
        List<String> c = new ArrayList<>(Arrays.asList("2", "3", "4", "5"));
        Params p = new Params();
        p.choices = c;
        return new Json().toJson(p, Params.class);
    }

    @Override
    public void applyParams(String params) {
        Params p = new Json().fromJson(Params.class, params);
        this.choices = p.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        template.setShuffleMode(2);

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setLayoutGravity(17);
        template.contentPanel.addChild(image);

        // 4 choices, the first one is the answer
        List<TextEntity> entities = new ArrayList<TextEntity>();
        for (String choice : choices) {
            TextEntity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            entities.add(entity);
        }
        // The answer is picked by position, not by value; an empty choices list would throw at
        // get(0), and a reordered list changes which choice is correct.
        template.assignChoicesWithAnswer(entities.get(0), entities);

        return template;
    }
}
