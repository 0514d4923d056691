/*
 * Builds a fixed three-option circle choice question. generateParams serializes the options "9点",
 * "10点" and "11点" to JSON, and applyParams reads them back into choices. createTemplate then lays
 * out an image plus one text entity per option, and marks the entry equal to DEFAULT_CHOICE as the
 * answer. applyParams must run before createTemplate, because choices stays null until then.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.ShuffleMode;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses087 extends ChoiceCircleGenerator {

    /** 图片 */
    private final Asset imageAsset = new Asset(getGeneratorName(), "image");

    /** 选择题选项数量 */
    private static final int CHOICE_COUNT = 3;

    // Question data
    private static final String DEFAULT_CHOICE = "11点";

    /**
     * Set only by applyParams; createTemplate loops over it, so a null here makes that loop throw
     * NullPointerException.
     */
    private List<String> choices;


    @Override
    public String generateParams(String previousParams) {
        // previousParams is only checked and never read, so every call returns the same JSON.
        ArgumentChecker.check(previousParams);

        ChoicesData choicesData = new ChoicesData();

        String[] arr = {"9点", "10点", "11点"};
        choicesData.choices = new ArrayList<>(Arrays.asList(arr));

        return new Json().toJson(choicesData, ChoicesData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        // The JSON key is the field name choices, which matches what generateParams wrote through
        // ChoicesData.
        choices = json.fromJson(ChoicesData.class, params).choices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // circle template creation
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, CHOICE_COUNT, 1);
        template.setDescription(getQonKey());

        // shuffle setting
        template.setShuffleMode(ShuffleMode.MODE_FULL);

        // add the image texture in the center
        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        // add choices
        List<Entity> choicePool = new ArrayList<>();

        // Stays null if no option equals DEFAULT_CHOICE, and assignChoicesWithAnswer then receives
        // that null.
        TextEntity answerChoice = null;

        for (String c : choices) {
            TextEntity temp = qonFactory.createDefaultTextEntity(String.valueOf(c));
            // Each option is labelled with the resource extractOptions finds for its exact text.
            putEntityLabel(temp, extractOptions(c));
            choicePool.add(temp);
            if (c.equals(DEFAULT_CHOICE)) {
                answerChoice = temp;
            }
        }

        template.assignChoicesWithAnswer(answerChoice, choicePool);

        return template;
    }

    /**
     * Maps an option string to a WordLexicon entry by exact equals; any other string, even one
     * that differs only by spacing, yields null.
     */
    private static Resource extractOptions(String textEntity) {
        if (textEntity.equals("9点")) {
            return WordLexicon.WORD_291;
        } else if (textEntity.equals("10点")) {
            return WordLexicon.WORD_406;
        } else if (textEntity.equals("11点")) {
            return WordLexicon.WORD_395;
        }
        return null;
    }

    /**
     * Serialized form of the options; libGDX Json uses the field name choices as the key.
     */
    public static class ChoicesData {

        List<String> choices;

    }
}
