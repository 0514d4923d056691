/*
 * Builds a choose-and-circle question about emotions. generateParams picks one of four emotion
 * names and a variant number and serializes them. applyParams stores them and calls setupQon with
 * the emotion. createTemplate loads the same variant of all four emotions and puts the picked
 * emotion first as the answer, so the other three serve as distractors.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Body013 extends ChoiceCircleGenerator {

    private String emotion;
    private int assetIndex;

    private final String cryName = "cry";
    private final String happyName = "happy";
    private final String confusedName = "confused";
    private final String surpriseName = "surprise";

    private final int choiceCount = 4;
    private final int variantCount = 2;

    @Override
    public String generateParams(String requestParams) {
        ArgumentChecker.check(requestParams);

        String type = ArrayUtil.randomElement(Arrays.asList(cryName, happyName, confusedName, surpriseName));
        // Adding one makes the variant one-based, matching asset names such as happy_1.
        int assetIndex = ArrayUtil.randomInt(variantCount) + 1;

        Body013Data data = new Body013Data();
        data.type = type;
        data.assetNo = assetIndex;
        return new Json().toJson(data, Body013Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body013Data data = json.fromJson(Body013Data.class, params);
        assetIndex = data.assetNo;
        emotion = data.type;

        setupQon(emotion);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, choiceCount - 1, 1);
        template.setDescription(getQonKey());

        List<SpriteEntity> choiceList = new ArrayList<>();
        List<SpriteEntity> choiceList1 = new ArrayList<>();
        String generatorName = getGeneratorName();
        SpriteEntity answer = null;
        // All four pictures share assetIndex. For example, emotion "happy" with variant 2 gives
        // answer happy_2 and distractors cry_2, confused_2 and surprise_2.
        for (String temp : Arrays.asList(cryName, happyName, confusedName, surpriseName)) {
            Asset asset = new Asset(generatorName, temp + "_" + assetIndex);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            // emotion must equal one of the four names. That match is the only place answer gets
            // set.
            if (temp.equals(emotion)) {
                answer = entity;
            } else {
                choiceList1.add(entity);
            }
        }

        // The answer is placed before the three others, so it is first when the list reaches the
        // sorter.
        choiceList.add(answer);
        choiceList.addAll(choiceList1);

        FirstFixedSorter.sortKeepingFirst(choiceList);
        for (SpriteEntity choice : choiceList) {
            choice.setMarginRight(40);
        }

        template.setChoices(choiceList);

        return template;
    }

    /**
     * These field names are the JSON keys libGDX Json reads back in applyParams.
     */
    public static class Body013Data {
        String type;
        int assetNo;
    }
}
