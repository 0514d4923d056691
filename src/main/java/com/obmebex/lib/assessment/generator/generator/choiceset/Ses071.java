/*
 * Builds a four-option circle-choice question with constant number labels shown as text under the
 * generator's image. generateParams writes the labels as JSON, applyParams reads them back into
 * choices before setupStaticQon, and createTemplate turns them into text entities in the stored
 * order. No separate answer entity is passed to setChoices.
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

public class Ses071 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    private static final int choiceCount = 4;

    private final Asset imageAsset;

    private List<String> choices;

    public Ses071() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        // The input JSON is only checked; these four labels are the same for every call and keep
        // this order into setChoices.
        List<String> c = new ArrayList<>(Arrays.asList("8", "6", "9", "10"));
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

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setLayoutGravity(17);
        template.contentPanel.addChild(image);

        // 4 choices
        List<Entity> entities = new ArrayList<Entity>();
        // choices is null until applyParams has run, so createTemplate depends on that call order.
        for (String choice : choices) {
            TextEntity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            entities.add(entity);
        }
        template.setChoices(entities);

        return template;
    }
}
