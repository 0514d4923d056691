/*
 * Builds a choose-and-circle question about good and bad pictures. generateParams picks a type, a
 * one-based answer number and distractor numbers, and serializes them. applyParams restores them
 * and calls setupQon with the type. createTemplate loads the answer from the chosen type and each
 * distractor from the other type, then gives the sprites to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Body012 extends ChoiceCircleGenerator {

    private String type;
    private int answerIndex;
    private List<Integer> distractorIndices;

    private final String goodType = "good";
    private final String badType = "bad";

    private final int choiceCount = 4;
    private final int circleCount = 3;

    @Override
    public String generateParams(String requestParams) {
        ArgumentChecker.check(requestParams);

        String type = ArrayUtil.randomElement(Arrays.asList(goodType, badType));
        // Here circleCount bounds the asset numbers. With circleCount 3, the answer is a number
        // from 1 up to 3.
        int answerIndex = ArrayUtil.randomInt(circleCount) + 1;
        // choiceCount - 1, here three, numbers are drawn from the range 1 to circleCount. They are
        // not compared with answerIndex, since distractors come from the opposite type.
        List<Integer> distractorIndices = new ArrayList<>(
                ListUtil.sample(ListUtil.range(1, circleCount, true), choiceCount - 1));

        Body012Data data = new Body012Data();
        data.type = type;
        data.answer = answerIndex;
        data.distractors = distractorIndices;
        return new Json().toJson(data, Body012Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body012Data data = json.fromJson(Body012Data.class, params);
        answerIndex = data.answer;
        distractorIndices = data.distractors;
        type = data.type;

        setupQon(type);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, choiceCount - 1, 1);
        template.setDescription(getQonKey());

        // The other type: "good" gives "bad", and any other value gives "good". For example, type
        // "bad" with answer 1 loads bad_1 as the answer and good_n pictures as distractors.
        String temp = type.equals(goodType)?badType:goodType;

        List<SpriteEntity> choiceList = new ArrayList<>();
        String generatorName = getGeneratorName();
        // The answer sprite goes in first, so it is at position 0 when the list reaches the
        // sorter.
        Asset asset = new Asset(generatorName, type + "_" + answerIndex);
        choiceList.add(qonFactory.createSpriteFromTexture(asset.texture));
        for (Integer i : distractorIndices) {
            Asset assetTemp = new Asset(generatorName, temp + "_" + i);
            choiceList.add(qonFactory.createSpriteFromTexture(assetTemp.texture));
        }

        FirstFixedSorter.sortKeepingFirst(choiceList);
        for (SpriteEntity choice : choiceList) {
            choice.setMarginRight(40);
        }

        template.setChoices(choiceList);

        return template;
    }

    /**
     * libGDX Json maps these fields by name, so the field names are the JSON keys of the params.
     */
    public static class Body012Data {
        String type;
        int answer;
        List<Integer> distractors;
    }
}
