/*
 * Builds a four-option choice question from three fixed names plus a same-height option, marking
 * defaultChoice as the answer. generateParams serializes the list to JSON, and applyParams caches
 * the parsed list and calls setupStaticQon. createTemplate labels one text entity per string, then
 * passes the matching entity, together with the full list, to assignChoicesWithAnswer.
 * createTemplate depends on applyParams having set choices, or its loop throws on null.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 身高描述
 */
public class Ses063 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    /**
     * Compared with each cached string; it is the third generated entry, so that entry's entity
     * becomes the answer.
     */
    private final static String defaultChoice = "小芳";

    // Generated QON data
    public static class Choices {
        List<String> choices;
    }

    // Cached QON data
    private List<String> choices;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        // The check is the only use of lessonId; the four options are fixed.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"小红", "小明", "小芳", "一样高"}));
        return new Json().toJson(data, Choices.class);
    }

    @Override
    public void applyParams(String data) {
        Json json = new Json();
        Choices choiceData = json.fromJson(Choices.class, data);

        this.choices = choiceData.choices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());
        template.setShuffleMode(2);

        TextEntity defaultTxt = null;
        List<Entity> choiceTxtList = new ArrayList<>();
        for (String choice : choices) {
            TextEntity choiceTxt = this.qonFactory.createDefaultTextEntity(String.valueOf(choice));
            putEntityLabel(choiceTxt, extractOptions(choice));
            choiceTxtList.add(choiceTxt);

            // If no string matches, defaultTxt is still null when it reaches
            // assignChoicesWithAnswer.
            if (choice.equals(defaultChoice)) {
                defaultTxt = choiceTxt;
            }
        }

        template.assignChoicesWithAnswer(defaultTxt, choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Exact-text lookup that mirrors the generated literals; unmatched text returns null.
        if (option.equals("小芳")) {
            return WordLexicon.WORD_549;
        } else if (option.equals("小明")) {
            return WordLexicon.WORD_540;
        } else if (option.equals("小红")) {
            return WordLexicon.WORD_546;
        } else if (option.equals("一样高")) {
            return WordLexicon.WORD_244;
        }
        return null;
    }
}
