/*
 * Builds a four-option circle-choice question with text choices counting heaps, each paired with a
 * lexicon resource, and marks as correct the choice whose text equals targetLabel. generateParams
 * writes the four labels as JSON, applyParams restores them before setupStaticQon, and
 * createTemplate builds one text entity per label and hands the list and the answer to the
 * template.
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

public class Ses075 extends ChoiceCircleGenerator {

    public static class Params {
        List<String> choices;
    }

    private static final int choiceCount = 4;

    /**
     * Matched with equals against each stored label; it is the first of the labels generateParams
     * writes, but matching does not depend on that position.
     */
    private static final String targetLabel = "1堆";

    private List<String> choices;

    /**
     * Look up table for options
     */
    private static Resource extractOptions(String label) {
        // Exact match only; a label outside the four written by generateParams yields null.
        if(label.equals("1堆")) {
            return WordLexicon.WORD_233;
        }
        if(label.equals("2堆")) {
            return WordLexicon.WORD_280;
        }
        if(label.equals("3堆")) {
            return WordLexicon.WORD_258;
        }
        if(label.equals("4堆")) {
            return WordLexicon.WORD_457;
        }
        return null;
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        List<String> c = new ArrayList<>(Arrays.asList("1堆", "2堆", "3堆", "4堆"));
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
        // If several labels matched, the last one would be kept; if none matches, null is passed
        // on as the answer.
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
