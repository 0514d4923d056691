/*
 * Builds a four-option choice question with one image above four object-name labels.
 * generateParams serializes a fixed four-word list into ChoiceData JSON. applyParams restores the
 * list into choices. createTemplate makes a text entity per word and tags it with a WordLexicon
 * resource through extractOptions. The choices field stays null until applyParams runs, so
 * createTemplate must come after it or its loop throws NullPointerException.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses028 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Written only by applyParams. Its element order is the label order given to setChoices.
     */
    private List<String> choices;

    public Ses028() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    // 选项文字对应的资源
    private static Resource extractOptions(String choice) {
        if (choice.equals("镰刀")) {
            return WordLexicon.WORD_1052;
        } else if (choice.equals("毛巾")) {
            return WordLexicon.WORD_732;
        } else if (choice.equals("木棒")) {
            return WordLexicon.WORD_693;
        } else if (choice.equals("电脑")) {
            return WordLexicon.WORD_802;
        }
        // Returned for every string outside the four compared words, and the null reaches
        // putEntityLabel unchanged.
        return null;
    }

    @Override
    public String generateParams(String params) {
        // After this check params plays no further part; the JSON is the same on every call.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // The order 镰刀, 毛巾, 木棒, 电脑 survives serialization and becomes the setChoices order.
        chocieData.choices = new ArrayList<>(Arrays.asList("镰刀", "毛巾", "木棒", "电脑"));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Each call replaces the earlier list, so the last applied JSON decides the template's
        // labels.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, the same as the number of words produced by generateParams.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String choice : choices) {
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Matching uses the exact text; for example, 电脑 is tagged with WordLexicon.WORD_802.
            putEntityLabel(label, extractOptions(choice));
            choiceEntities.add(label);
        }
        template.setChoices(choiceEntities);

        return template;
    }

    public static class ChoiceData {
        List<String> choices;
    }
}
