/*
 * Builds a four-option choice question over fixed duration strings, with defaultChoice as the
 * answer. generateParams serializes the list, and applyParams parses and caches it, then calls
 * setupStaticQon. createTemplate turns the list into labelled text entities and passes the one
 * whose text equals defaultChoice, along with the full list, to assignChoicesWithAnswer.
 * applyParams has to run before createTemplate, whose loop reads the cached list.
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
 * 持续时间
 */
public class Ses062 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    /**
     * Selects the answer by exact text; if the cached list lacks it, defaultTxt is still null when
     * assignChoicesWithAnswer is called.
     */
    private final static String defaultChoice = "5分钟";

    // Generated QON data
    public static class Choices {
        List<String> choices;
    }

    // Cached QON data
    private List<String> choices;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        // Only checked; every lesson receives the same four durations.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"5分钟", "10分钟", "15分钟", "20分钟"}));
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

            // With the generated list, the first entry matches, so its entity becomes the answer.
            if (choice.equals(defaultChoice)) {
                defaultTxt = choiceTxt;
            }
        }

        template.assignChoicesWithAnswer(defaultTxt, choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Matches the exact literals from generateParams, and any other text yields null.
        if (option.equals("5分钟")) {
            return WordLexicon.WORD_307;
        } else if (option.equals("10分钟")) {
            return WordLexicon.WORD_403;
        } else if (option.equals("15分钟")) {
            return WordLexicon.WORD_400;
        } else if (option.equals("20分钟")) {
            return WordLexicon.WORD_300;
        }
        return null;
    }
}
