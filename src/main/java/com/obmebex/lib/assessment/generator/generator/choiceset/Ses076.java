/*
 * Builds a four-option circle-choice question with numeric text choices beneath the generator's
 * image. generateParams always writes the same four labels, and applyParams restores them before
 * setupStaticQon. createTemplate creates padded text entities in the stored order and gives them
 * to setChoices without naming an answer.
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

public class Ses076 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    private static final int choiceCount = 4;

    private final Asset imageAsset;

    private List<String> choices;

    public Ses076() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        // Constant for every call; the incoming JSON is checked but never read, and this order
        // reaches setChoices unchanged.
        List<String> c = new ArrayList<>(Arrays.asList("6", "4", "5", "7"));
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
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(
            qonFactory,
            choiceCount,
            2,
            1);
        template.setDescription(getQonKey());

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setLayoutGravity(17);
        template.contentPanel.addChild(image);

        // 4 choices
        List<Entity> entities = new ArrayList<Entity>();
        // Requires applyParams to have filled choices; a null list throws here.
        for (String choice : choices) {
            TextEntity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Padding is applied to each text entity before it is added, so every choice gets the
            // same padding of 40.
            entity.setPadding(40);
            entities.add(entity);
        }
        template.setChoices(entities);

        return template;
    }
}
