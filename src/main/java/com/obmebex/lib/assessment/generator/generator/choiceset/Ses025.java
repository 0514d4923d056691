/*
 * Builds a four-option choice question with one image above four text labels. generateParams
 * writes a JSON ChoiceData holding a fixed list of four words. applyParams reads that JSON back
 * into the choices field. createTemplate turns each word into a text entity and tags it with the
 * WordLexicon resource for that word. applyParams must run before createTemplate, because
 * iterating a choices list that is still null throws NullPointerException.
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

public class Ses025 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Set only by applyParams. Its order is the order in which createTemplate builds the labels
     * and passes them to setChoices.
     */
    private List<String> choices;

    public Ses025() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    // 选项文字对应的资源
    private static Resource extractOptions(String choice) {
        if (choice.equals("傍晚")) {
            return WordLexicon.WORD_352;
        } else if (choice.equals("下午")) {
            return WordLexicon.WORD_265;
        } else if (choice.equals("深夜")) {
            return WordLexicon.WORD_762;
        } else if (choice.equals("早晨")) {
            return WordLexicon.WORD_661;
        }
        // Reached for any string other than the four compared above, and that null goes to
        // putEntityLabel unchanged. A word added to generateParams therefore needs a matching
        // branch here to get a resource.
        return null;
    }

    @Override
    public String generateParams(String params) {
        // Apart from this check the incoming params are never read, so every call returns the same
        // JSON.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // The order here, 傍晚, 下午, 深夜, 早晨, becomes the order of the entities passed to setChoices.
        chocieData.choices = new ArrayList<>(Arrays.asList("傍晚", "下午", "深夜", "早晨"));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Replaces any earlier list, so a later applyParams call changes what the next
        // createTemplate builds.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, the same number of words that generateParams writes.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String choice : choices) {
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // The lookup uses the exact label text; for example, 深夜 is tagged with
            // WordLexicon.WORD_762.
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
