/*
 * Builds a choose-and-circle question about left and right pictures. generateParams picks a side,
 * a one-based answer number and three distractor numbers, and serializes them. applyParams stores
 * them and calls setupQon with the side, so the question depends on it. createTemplate loads the
 * answer from the chosen side and every distractor from the opposite side, then gives the four
 * sprites to the template.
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

public class Body010 extends ChoiceCircleGenerator {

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
        // asset names such as left_1.
        int answerIndex = ArrayUtil.randomInt(choiceCount) + 1;
        // circleCount - 1, here three, numbers are sampled from the range 1 to choiceCount. They
        // are never compared with answerIndex, because distractors load from the other side's
        // assets.
        List<Integer> distractorIndices = new ArrayList<>(
                ListUtil.sample(ListUtil.range(1, choiceCount, true), circleCount - 1));

        Body010Data data = new Body010Data();
        data.type = type;
        data.answer = answerIndex;
        data.distractors = distractorIndices;
        return new Json().toJson(data, Body010Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body010Data data = json.fromJson(Body010Data.class, params);
        answerIndex = data.answer;
        distractorIndices = data.distractors;
        side = data.type;

        setupQon(side);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, circleCount - 1);
        template.setDescription(getQonKey());

        // The opposite side is chosen this way: "left" maps to "right", and any other value maps
        // to "left". For example, side "right" with answer 3 gives answer asset right_3 and
        // distractors named left_n.
        String temp = side.equals(leftType)?rightType:leftType;

        List<SpriteEntity> choiceList = new ArrayList<>();
        String generatorName = getGeneratorName();
        // The answer is added first, so it is at position 0 when the list reaches the sorter.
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
     * libGDX Json uses these field names as JSON keys, so renaming one breaks reading older
     * params.
     */
    public static class Body010Data {
        String type;
        int answer;
        List<Integer> distractors;
    }
}
