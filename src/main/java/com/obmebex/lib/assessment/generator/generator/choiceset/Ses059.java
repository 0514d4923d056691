/*
 * Builds a four-option choice question over fixed age strings, with defaultChoice marked as the
 * answer. generateParams serializes the list to JSON, applyParams caches the parsed list and calls
 * setupStaticQon, and createTemplate builds one labelled text entity per string. It also remembers
 * the entity equal to defaultChoice and hands both to assignChoicesWithAnswer. applyParams must be
 * called before createTemplate, which loops over the cached list.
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

public class Ses059 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    /**
     * Must equal one of the generated strings exactly; otherwise no entity is picked and
     * defaultTxt stays null.
     */
    private final static String defaultChoice = "5岁";

    // Generated QON data
    public static class Choices {
        List<String> choices;
    }

    // Cached QON data
    private List<String> choices;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        // Checked but otherwise unused; the list is the same for every lesson.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"4岁", "5岁", "7岁", "8岁"}));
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

            // Compared against the deserialized text, so with the generated list the second entry
            // is the one whose entity becomes the answer.
            if (choice.equals(defaultChoice)) {
                defaultTxt = choiceTxt;
            }
        }

        template.assignChoicesWithAnswer(defaultTxt, choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Lookup by exact text, so it must track the literals in generateParams; unknown strings
        // return null.
        if (option.equals("4岁")) {
            return WordLexicon.WORD_459;
        } else if (option.equals("5岁")) {
            return WordLexicon.WORD_309;
        } else if (option.equals("7岁")) {
            return WordLexicon.WORD_250;
        } else if (option.equals("8岁")) {
            return WordLexicon.WORD_360;
        }
        return null;
    }
}
