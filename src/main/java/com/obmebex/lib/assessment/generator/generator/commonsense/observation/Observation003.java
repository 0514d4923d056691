/*
 * Builds a single-choice question that shows one image and offers numbers as answers.
 * generateParams picks an image code and takes the number before its underscore as the answer. It
 * builds the choice values around that number with IntSequences.spreadAround and serializes both
 * as JSON. applyParams restores them and calls setupStaticQon. createTemplate turns each stored
 * value into a text choice beside the image, so applyParams must have run first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据图片选择对应的数字
 */
public class Observation003 extends ChoiceCircleGenerator {

    public static class SavedState {
        String assetName;
        List<Integer> choices;
    }

    private static final int optionCount = 4;

    private String assetName;
    private List<Integer> choices;

    /**
     * Each code is an image name whose leading number, before the underscore, is the answer value.
     * A new code must keep that form, or parseInt in generateParams will throw.
     */
    private final String[] assetCodes = new String[]{
            "4_1",
            "5_1",
            "6_1",
            "7_1",
            "8_1",
            "9_1",
    };

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        String assetName;
        List<Integer> choices;

        assetName = ArrayUtil.randomElement(assetCodes);
        // Example: "7_1" splits into "7" and "1", so result is 7.
        int result = Integer.parseInt(assetName.split("_")[0]);
        choices = IntSequences.spreadAround(result);

        SavedState saveData = new SavedState();
        saveData.assetName = assetName;
        saveData.choices = choices;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        SavedState saveData = new Json().fromJson(SavedState.class, params);
        this.choices = saveData.choices;
        this.assetName = saveData.assetName;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 1);
        template.setDescription(getQonKey());

        Asset asset = new Asset(getGeneratorName(), assetName);
        Entity maskEntity = qonFactory.createSpriteFromTexture(asset.texture);
        maskEntity.setGravity(17);
        template.contentPanel.addChild(maskEntity);

        List<Entity> entities = new ArrayList<Entity>();
        // Choices appear in their stored order, one text entity each, so any ordering produced by
        // spreadAround carries through to the screen.
        for (Integer choice : choices) {
            Entity entity = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            entities.add(entity);
        }
        template.setChoices(entities);

        return template;
    }

}
