/*
 * Builds a four-option circle-choice question whose text choices are counts, each paired with a
 * lexicon resource, and whose correct answer is the choice equal to targetLabel. generateParams
 * writes the four labels as JSON, and applyParams restores them before setupStaticQon.
 * createTemplate builds the text entities, looks up each resource through extractOptions and finds
 * the answer by value rather than by position.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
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

public class Ses074 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    private static final int choiceCount = 4;

    /**
     * Must equal one of the labels written by generateParams, or no answer is found.
     */
    private static final String targetLabel = "2个";

    private final Asset imageAsset;

    private List<String> choices;

    public Ses074() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        // Because the answer is matched by value, this order can change without changing which
        // choice is correct.
        List<String> c = new ArrayList<>(Arrays.asList("1个", "2个", "3个", "4个"));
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

    /**
     * Look up table for options
     */
    private static Resource extractOptions(String label) {
        // Covers exactly the four labels generateParams writes; anything else returns null.
        if(label.equals("1个")) {
            return WordLexicon.WORD_230;
        }
        if(label.equals("2个")) {
            return WordLexicon.WORD_278;
        }
        if(label.equals("3个")) {
            return WordLexicon.WORD_254;
        }
        if(label.equals("4个")) {
            return WordLexicon.WORD_454;
        }
        return null;
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        template.setShuffleMode(2);

        // 4 choices
        List<TextEntity> entities = new ArrayList<TextEntity>();
        // Stays null if no stored label equals targetLabel, and that null is then what
        // assignChoicesWithAnswer receives; with duplicate labels the last match wins.
        TextEntity answer = null;
        for (String choice : choices) {
            TextEntity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            putEntityLabel(entity, extractOptions(choice));
            entities.add(entity);
            if(choice.equals(targetLabel)) {
                answer = entity;
            }
        }
        template.assignChoicesWithAnswer(answer, entities);

        return template;
    }
}
