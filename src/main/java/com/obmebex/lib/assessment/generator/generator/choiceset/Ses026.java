/*
 * Builds a four-option choice question with one image above four text labels. generateParams
 * serializes a fixed list of four kinship words into ChoiceData JSON. applyParams restores that
 * list into the choices field. createTemplate then makes one text entity per word and attaches its
 * WordLexicon resource. Call applyParams before createTemplate, because the loop over a choices
 * list that is still null throws NullPointerException.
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

public class Ses026 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Filled only from the JSON in applyParams. Its element order sets the order of the labels
     * handed to the template.
     */
    private List<String> choices;

    public Ses026() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    // 选项文字对应的资源
    private static Resource extractOptions(String choice) {
        if (choice.equals("妹妹")) {
            return WordLexicon.WORD_514;
        } else if (choice.equals("奶奶")) {
            return WordLexicon.WORD_508;
        } else if (choice.equals("外公")) {
            return WordLexicon.WORD_485;
        } else if (choice.equals("外婆")) {
            return WordLexicon.WORD_488;
        }
        // Returned for any text other than the four listed words, and putEntityLabel then receives
        // null. Each word in generateParams needs its own branch here to get a resource.
        return null;
    }

    @Override
    public String generateParams(String params) {
        // The content of params is not used after this check, so the result is identical on every
        // call.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // List order 妹妹, 奶奶, 外公, 外婆 is kept through the JSON round trip and becomes the setChoices
        // order.
        chocieData.choices = new ArrayList<>(Arrays.asList("妹妹", "奶奶", "外公", "外婆"));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Overwrites the previous list, so each applyParams call resets what createTemplate will
        // build.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, which equals the number of words written by generateParams.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String choice : choices) {
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // The lookup matches on exact label text; for example, 外公 is tagged with
            // WordLexicon.WORD_485.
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
