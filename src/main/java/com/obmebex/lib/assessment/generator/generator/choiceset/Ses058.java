/*
 * Builds a three-option choice question whose options are fixed pairs of family terms. The list
 * travels as JSON from generateParams to applyParams, which caches it and calls setupStaticQon.
 * createTemplate then makes one text entity per cached string, gives it a 40 margin and a lexicon
 * label, and passes the list to setChoices without marking an answer. applyParams must come before
 * createTemplate, which loops over the cached list.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直系血亲称呼
 */
public class Ses058 extends ChoiceCircleGenerator {

    private final static int choiceCount = 3;

    // Generated QON data
    public static class Choices {
        List<String> choices;
    }

    // Cached QON data
    private List<String> choices;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        // Only validated; the option list does not depend on the lesson.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"外公和外婆", "外公和爷爷", "外婆和奶奶"}));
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
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 2);
        template.setDescription(getQonKey());

        List<Entity> choiceTxtList = new ArrayList<>();
        for (String choice : choices) {
            Entity choiceTxt = this.qonFactory.createDefaultTextEntity(String.valueOf(choice));
            choiceTxt.setMargin(40.0f);
            // extractOptions returns null for any text other than the three pairs, and that null
            // is handed to putEntityLabel.
            putEntityLabel(choiceTxt, extractOptions(choice));
            choiceTxtList.add(choiceTxt);
        }

        template.setChoices(choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Exact string comparison ties these cases to the literals in generateParams.
        if (option.equals("外公和外婆")) {
            return WordLexicon.WORD_486;
        } else if (option.equals("外公和爷爷")) {
            return WordLexicon.WORD_487;
        } else if (option.equals("外婆和奶奶")) {
            return WordLexicon.WORD_489;
        }
        return null;
    }
}
