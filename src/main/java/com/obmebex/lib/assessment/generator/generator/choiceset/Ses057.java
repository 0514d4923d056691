/*
 * Builds a three-option choice question from a fixed list of kinship terms. generateParams
 * serializes the list to JSON, applyParams parses it back into the cached choices and calls
 * setupStaticQon, and createTemplate turns each cached string into a labelled text entity.
 * applyParams must run first, because createTemplate loops over choices and throws while that list
 * is still null.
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

public class Ses057 extends ChoiceCircleGenerator {

    /**
     * Slot count given to the template; it equals the three strings generateParams emits.
     */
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
        // lessonId is only checked, so every lesson gets the same list.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"叔叔", "舅舅", "姑姑"}));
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
            // The label comes from extractOptions, and any text outside its three cases gives a
            // null resource here.
            putEntityLabel(choiceTxt, extractOptions(choice));
            choiceTxtList.add(choiceTxt);
        }

        template.setChoices(choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Matching uses exact equality, so these strings must stay identical to the literals in
        // generateParams.
        if (option.equals("叔叔")) {
            return WordLexicon.WORD_420;
        } else if (option.equals("舅舅")) {
            return WordLexicon.WORD_931;
        } else if (option.equals("姑姑")) {
            return WordLexicon.WORD_517;
        }
        return null;
    }
}
