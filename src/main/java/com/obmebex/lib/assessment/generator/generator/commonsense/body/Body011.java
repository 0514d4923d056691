/*
 * Builds a choose-and-circle question about left and right pictures. generateParams picks a side,
 * a one-based answer number and three distractor numbers, and serializes them. applyParams stores
 * them and calls setupQon with the side. createTemplate loads the answer from that side and the
 * distractors from the opposite side, then gives all four sprites to a template. The template is
 * built with an extra trailing argument of 1.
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

public class Body011 extends ChoiceCircleGenerator {

    private String side;
    private int answerIndex;
    private List<Integer> distractorIndices;

    private final String leftType = "left";
    private final String rightType = "right";

    private final int choiceCount = 4;
    private final int circleCount = 4;

    @Override
    public String generateParams(String requestParams) {
        ArgumentChecker.check(requestParams);

        String type = ArrayUtil.randomElement(Arrays.asList(leftType, rightType));
        // Adding one makes the number one-based, to match the distractor range starting at 1 and
        // asset names such as right_1.
        int answerIndex = ArrayUtil.randomInt(choiceCount) + 1;
        // Three numbers (circleCount - 1) are sampled from 1 to choiceCount. They are not checked
        // against answerIndex, because distractors are loaded from the other side.
        List<Integer> distractorIndices = new ArrayList<>(
                ListUtil.sample(ListUtil.range(1, choiceCount, true), circleCount - 1));

        Body011Data data = new Body011Data();
        data.type = type;
        data.answer = answerIndex;
        data.distractors = distractorIndices;
        return new Json().toJson(data, Body011Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body011Data data = json.fromJson(Body011Data.class, params);
        answerIndex = data.answer;
        distractorIndices = data.distractors;
        side = data.type;

        setupQon(side);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, circleCount - 1, 1);
        template.setDescription(getQonKey());

        // Picks the opposite side: "left" gives "right", and any other value gives "left". For
        // example, side "left" with answer 2 loads left_2 as the answer and right_n pictures as
        // distractors.
        String temp = side.equals(leftType)?rightType:leftType;

        List<SpriteEntity> choiceList = new ArrayList<>();
        String generatorName = getGeneratorName();
        // The answer is added to the list before any distractor, so it is first when the sorter
        // receives the list.
        Asset asset = new Asset(generatorName, side + "_" + answerIndex);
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
     * The field names double as JSON keys for libGDX Json, so a rename stops older params from
     * being read.
     */
    public static class Body011Data {
        String type;
        int answer;
        List<Integer> distractors;
    }
}
