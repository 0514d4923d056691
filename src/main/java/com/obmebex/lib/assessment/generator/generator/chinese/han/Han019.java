/*
 * Builds a two-option circle-choice question. generateParams picks a question number between 1 and
 * maxValue and serialises it. applyParams restores the number and sets up a fixed question key.
 * createTemplate loads that number's question picture and its two answer pictures.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Han019 extends ChoiceCircleGenerator {

    static public class AssetNoData {
        int assetNo;
    }

    /**
     * Upper bound for question numbers, so there must be picture folders 1 to 9.
     */
    private final int maxValue = 9;
    private final int answerCount = 2;

    private int assetIndex;

    @Override
    public String generateParams(String aiLevel) {
        ArgumentChecker.check(aiLevel);

        // 题目素材
        int questionIndex = ArrayUtil.randomInt(1, maxValue, true);
        // The shuffled order is never used; the template shuffles answer_1 and answer_2 on screen.
        List<Integer> answerIndices = ListUtil.range(1, answerCount, true);
        ArrayUtil.shuffle(answerIndices);

        AssetNoData data = new AssetNoData();
        data.assetNo = questionIndex;

        Json json = new Json();
        return json.toJson(data, AssetNoData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetNoData data = json.fromJson(AssetNoData.class, params);

        assetIndex = data.assetNo;

        // The question key does not depend on assetIndex here; every question number uses the same
        // static key.
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 2, 2, 1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        // 显示
        Asset questionAsset = new Asset(generatorName, assetIndex + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);

        question.setLayoutGravity(17);
        // The question picture gets a 60 bottom margin to separate it from the choice row.
        question.setMarginBottom(60);
        template.contentPanel.addChild(question);

        // 选项
        List<Entity> answers = new ArrayList<Entity>();
        Asset[] answerAssets = new Asset[answerCount];
        for (int i = 0; i < answerCount; i++) {
            // For assetIndex 7 this loads "7/answer_1" then "7/answer_2", and setChoices receives
            // them in that order.
            answerAssets[i] = new Asset(generatorName, assetIndex + "/answer_" + (i + 1));
            answers.add(qonFactory.createSpriteFromTexture(answerAssets[i].texture));
        }

        template.setChoices(answers);
        // Spacing goes on the template's choiceEntities after setChoices, 90 on each side.
        for (ChoiceCircleEntity choice : template.choiceEntities) {
            choice.setMarginRight(90);
            choice.setMarginLeft(90);
        }

        // 完成
        return template;
    }
}
