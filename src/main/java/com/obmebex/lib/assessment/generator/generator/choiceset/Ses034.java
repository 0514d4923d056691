/*
 * Builds a four-option choice question with one image above four landscape-word text labels.
 * generateParams writes a fixed word list into ChoiceData JSON. applyParams restores it into
 * choices. createTemplate makes a text entity for each word and attaches the WordLexicon resource
 * chosen by extractOptions. applyParams must come first, because iterating a choices list that is
 * still null throws NullPointerException.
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

public class Ses034 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Set only by applyParams. Its order is the order of the label entities given to setChoices.
     */
    private List<String> choices;

    public Ses034() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    // 选项文字对应的资源
    private static Resource extractOptions(String choice) {
        if (choice.equals("蓝天")) {
            return WordLexicon.WORD_957;
        } else if (choice.equals("高山")) {
            return WordLexicon.WORD_1093;
        } else if (choice.equals("草原")) {
            return WordLexicon.WORD_948;
        } else if (choice.equals("小河")) {
            return WordLexicon.WORD_542;
        }
        // Any text other than the four compared words maps to null, which is handed to
        // putEntityLabel unchanged.
        return null;
    }

    @Override
    public String generateParams(String params) {
        // The params content is not read after this check, so every call yields the same JSON.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // The order 蓝天, 高山, 草原, 小河 is kept through the JSON round trip and becomes the choice
        // order.
        chocieData.choices = new ArrayList<>(Arrays.asList("蓝天", "高山", "草原", "小河"));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Replaces any earlier list, so the latest applyParams call decides the next template.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, matching the four words written by generateParams.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String choice : choices) {
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Matching is on exact text; for example, 草原 is tagged with WordLexicon.WORD_948.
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
