/*
 * Builds a fixed two-option circle-choice question. generateParams always emits the same two name
 * labels as JSON, applyParams reads them back into choices and then calls setupStaticQon, and
 * createTemplate shows the generator's image above one text choice per stored label. Each choice
 * text is paired with a lexicon resource through extractOptions, so the labels and that lookup
 * table must stay in step.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses067 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    /**
     * Passed to ChoiceCircleTemplate as the number of choice slots; it must agree with the two
     * labels generateParams writes.
     */
    private static final int choiceCount = 2;

    private final Asset imageAsset;

    private List<String> choices;


    /**
     * Look up table for options
     */
    private static Resource extractOptions(String label) {
        // Exact string match only; any label other than the two written by generateParams falls
        // through to null.
        if(label.equals("小明")) {
            return WordLexicon.WORD_540;
        }
        if(label.equals("小花")) {
            return WordLexicon.WORD_548;
        }
        return null;
    }

    public Ses067() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        // The incoming JSON is only passed to the check above; the label list is constant, so
        // every call yields identical params.
        List<String> c = new ArrayList<>(Arrays.asList("小明", "小花"));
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

        // 2 choices
        List<Entity> entities = new ArrayList<Entity>();
        // Iterates the list restored by applyParams, so createTemplate must run after it; choices
        // keep the stored order.
        for (String choice : choices) {
            TextEntity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            putEntityLabel(entity, extractOptions(choice));
            entities.add(entity);
        }
        template.setChoices(entities);

        return template;
    }
}
