/*
 * Builds a four-option circle-choice question with degree readings as text choices, each paired
 * with a lexicon resource, and marks as correct the choice equal to targetLabel. generateParams
 * writes the four labels as JSON, and applyParams restores them before setupStaticQon.
 * createTemplate creates the text entities, attaches resources through extractOptions and locates
 * the answer by value.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses077 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    private static final int choiceCount = 4;

    /**
     * Must equal one of the stored labels; in the list from generateParams it matches the third
     * entry.
     */
    private static final String targetLabel = "10度";

    private List<String> choices;


    /**
     * Look up table for options
     */
    private static Resource extractOptions(String label) {
        // The four keys match the labels from generateParams exactly; any other label gets null.
        if(label.equals("6度")) {
            return WordLexicon.WORD_366;
        }
        if(label.equals("8度")) {
            return WordLexicon.WORD_361;
        }
        if(label.equals("10度")) {
            return WordLexicon.WORD_405;
        }
        if(label.equals("12度")) {
            return WordLexicon.WORD_397;
        }
        return null;
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        List<String> c = new ArrayList<>(Arrays.asList("6度", "8度", "10度", "12度"));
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

        // 4 choices
        List<TextEntity> entities = new ArrayList<TextEntity>();
        // Remains null when no label equals targetLabel, and assignChoicesWithAnswer then receives
        // null; a duplicate label would leave the last match as the answer.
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
