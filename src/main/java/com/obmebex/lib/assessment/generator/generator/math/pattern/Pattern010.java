/*
 * Sets up a picture-sequence multiple-choice question whose content is fixed per asset group.
 * generateParams only picks a group index. applyParams loads that group's question images and
 * choice images, cutting the choices to four when there are more. createTemplate shows the
 * question images in a row ending with a question mark and hands one sprite per remaining choice
 * to a ChoiceCircleTemplate. The template's circle count comes from choiceAssets after trimming,
 * so a group with three choices shows three circles.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Pattern010 extends ChoiceCircleGenerator {

    private Asset[] questionAssets; // 题目图片
    private Asset[] choiceAssets; // 选择 图片

    /**
     * Upper limit on shown choices; groups with fewer keep all of theirs.
     */
    public final int choiceCount = 4;
    public final int groupCount = 5;

    private final String instruction = "根据下面图片的规律，找出问号应该对应的图片。";

    private Asset[][][] assetGroups;
    private final Asset questionMark;

    /**
     * Group 2 (index 1) has five choices and gets trimmed; group 3 (index 2) has three and shows
     * three circles.
     */
    public Pattern010() {
        assetGroups = new Asset[groupCount][][];
        questionMark = new Asset(getGeneratorName(), "question");

        assetGroups[0] = loadAssetGroup(1, 4);
        assetGroups[1] = loadAssetGroup(2, 5);
        assetGroups[2] = loadAssetGroup(3, 3);
        assetGroups[3] = loadAssetGroup(4, 4);
        assetGroups[4] = loadAssetGroup(5, 4);
    }

    /**
     * Choices are drawn at .3 scale, smaller than the .5 used for the question images.
     */
    private List<SpriteEntity> createChoiceSprites() {
        List<SpriteEntity> choices = new ArrayList<>();
        for (Asset asset : choiceAssets) {
            choices.add(qonFactory.createCenteredSprite(asset.texture, .3f));
        }
        return choices;
    }

    private ContainerEntity createQuestionLayout() {
        ContainerEntity questionLayout = new HorizontalLayout();

        for (int i = 0; i < questionAssets.length; i++) {
            SpriteEntity img = qonFactory.createCenteredSprite(questionAssets[i].texture, .5f);
            questionLayout.addChild(img);
        }

        SpriteEntity qEntity = qonFactory.createSpriteFromTexture(questionMark.texture);
        qEntity.setGravity(17);
        questionLayout.addChild(qEntity);

        return questionLayout;
    }

    /**
     * Row 0 holds question images "g/question/1" to "g/question/3"; row 1 holds "g/choices/1" up
     * to "g/choices/choiceNum", for example five for group 2.
     */
    public Asset[][] loadAssetGroup(int groupID, int choiceNum) {
        Asset[][] assetGroup = new Asset[2][];
        assetGroup[0] = AssetArrays.buildNumberedAssets(getGeneratorName(), groupID + "/question/%d", 1, 3, true);
        assetGroup[1] = AssetArrays.buildNumberedAssets(getGeneratorName(), groupID + "/choices/%d", 1,  choiceNum, true);
        return assetGroup;
    }

    @Override
    public String generateParams(String paramsString) {
        // CircleData carries only the group index, and the incoming string is not read.
        CircleData data = new CircleData();
        // 随机选择哪个 group
        data.assetId = ArrayUtil.randomInt(assetGroups.length);
        return new Json().toJson(data, CircleData.class);
    }

    @Override
    public void applyParams(String paramsString) {
        CircleData data = new Json().fromJson(CircleData.class, paramsString);

        Asset[][] assets = assetGroups[data.assetId];
        questionAssets = assets[0];
        choiceAssets = assets[1];
        // Trimming passes the first choice image to sampleIncluding as the item to include, so it
        // stays among the four shown.
        if (choiceAssets.length > choiceCount) {
            List<Asset> list = ListUtil.sampleIncluding(Arrays.asList(choiceAssets), choiceCount, Collections.singletonList(choiceAssets[0]));
            choiceAssets = list.toArray(new Asset[0]);
        }
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // Uses the trimmed length, so circles and sprites from createChoiceSprites match in
        // number.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceAssets.length, 1);
        template.setDescription(getQonKey());

        ContainerEntity questionLayout = createQuestionLayout();
        template.contentPanel.addChild(questionLayout);

        List<SpriteEntity> choices = createChoiceSprites();
        template.setChoices(choices);

        return template;
    }

    public static class CircleData {
        int assetId;
    }

}
