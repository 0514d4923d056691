/*
 * Builds a four-option choice question from a fixed list of colour names. generateParams emits the
 * list as JSON, applyParams parses it into the cached choices and calls setupStaticQon, and
 * createTemplate wraps each name in a text entity. Each entity is labelled through extractOptions,
 * then the list goes to setChoices without a marked answer. createTemplate relies on applyParams
 * having filled choices first, because a null list would throw in its loop.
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
 * 颜色名称
 */
public class Ses060 extends ChoiceCircleGenerator {

    /**
     * Used as the template's slot count and matches the four generated names.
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
        // The lesson id is only validated; it does not influence the names.
        ArgumentChecker.check(lessonId);

        Choices data = new Choices();
        data.choices = new ArrayList<>(Arrays.asList(new String[]{"黄色", "蓝色", "白色", "绿色"}));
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
            putEntityLabel(choiceTxt, extractOptions(choice));
            choiceTxtList.add(choiceTxt);
        }

        template.setChoices(choiceTxtList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // The cases are checked in a different order from the generated list, which does not
        // matter because each is an exact equality test; any other name returns null.
        if (option.equals("蓝色")) {
            return WordLexicon.WORD_958;
        } else if (option.equals("白色")) {
            return WordLexicon.WORD_812;
        } else if (option.equals("黄色")) {
            return WordLexicon.WORD_1113;
        } else if (option.equals("绿色")) {
            return WordLexicon.WORD_890;
        }
        return null;
    }
}
