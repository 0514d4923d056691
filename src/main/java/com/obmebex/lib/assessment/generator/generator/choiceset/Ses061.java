/*
 * Builds a four-option choice question from a fixed list of landmark names through a JSON round
 * trip. generateParams serializes the names, and applyParams restores them into choices and calls
 * setupStaticQon. createTemplate creates one text entity per name, labels it with the resource
 * from extractOptions and submits the list through setChoices. Calling createTemplate before
 * applyParams leaves choices null, and the loop throws.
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
 * 世界景点名称
 */
public class Ses061 extends ChoiceCircleGenerator {

    /**
     * Slot count handed to the template; it matches the four names generateParams produces.
     */
    private final static int choiceCount = 4;

    // Generated QON data
    public static class Choices {
        List<String> choices;
    }

    // Cached QON data
    private List<String> choices;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        // Edits here must be mirrored in extractOptions, which matches these exact strings.
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"长城", "泰姬陵", "金字塔", "自由女神"}));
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

        List<Entity> choiceTxtList = new ArrayList<>();
        for (String choice : choices) {
            TextEntity choiceTxt = this.qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // A name with no case in extractOptions is labelled with null.
            putEntityLabel(choiceTxt, extractOptions(choice));
            choiceTxtList.add(choiceTxt);
        }

        template.setChoices(choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Each branch returns the lexicon resource for one name, and anything else falls through
        // to null.
        if (option.equals("长城")) {
            return WordLexicon.WORD_1055;
        } else if (option.equals("泰姬陵")) {
            return WordLexicon.WORD_753;
        } else if (option.equals("金字塔")) {
            return WordLexicon.WORD_1042;
        } else if (option.equals("自由女神")) {
            return WordLexicon.WORD_929;
        }
        return null;
    }
}
