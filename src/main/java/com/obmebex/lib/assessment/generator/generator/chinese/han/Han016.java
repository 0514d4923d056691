/*
 * Builds a two-option circle-choice question from numbered picture folders. generateParams picks a
 * random asset number between 1 and maxValue and returns it as JSON. applyParams reads that JSON
 * back into assetIndex and selects the question key from it. createTemplate then loads that
 * folder's question picture and its two answer pictures. applyParams must run before
 * createTemplate, because assetIndex stays 0 until then.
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

public class Han016 extends ChoiceCircleGenerator {

    /**
     * JSON payload passed from generateParams to applyParams; the field name assetNo is the JSON
     * key, so renaming it breaks params strings already produced.
     */
    static public class AssetNoData {
        int assetNo;
    }

    private final int maxValue = 5;
    private final int answerCount = 2;

    private int assetIndex;

    @Override
    public String generateParams(String aiLevel) {
        ArgumentChecker.check(aiLevel);

        // 题目素材
        int questionIndex = ArrayUtil.randomInt(1, maxValue, true);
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

        // Asset numbers 1 and 2 use question key "a" and any higher number uses "b"; for example,
        // assetNo 3 gives "b".
        String key = assetIndex <= 2 ? "a" : "b";
        setupQon(key);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 2, 2, 1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        // 显示
        Asset questionAsset = new Asset(generatorName, assetIndex + "/question");
        // Asset paths are relative to the numbered folder, so assetIndex 4 loads "4/question".
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);

        question.setMarginBottom(20);
        template.contentPanel.addChild(question);

        // 选项
        List<Entity> answers = new ArrayList<Entity>();
        Asset[] answerAssets = new Asset[answerCount];
        for (int i = 0; i < answerCount; i++) {
            // With answerCount 2 this loads "<n>/answer_1" and "<n>/answer_2" in that order, and
            // setChoices receives them in that order.
            answerAssets[i] = new Asset(generatorName, assetIndex + "/answer_" + (i + 1));
            answers.add(qonFactory.createSpriteFromTexture(answerAssets[i].texture));
        }

        template.setChoices(answers);
        // The margins go on the template's choiceEntities, read after setChoices, not on the raw
        // sprites, so each choice gets 40 on each side.
        for (ChoiceCircleEntity choice : template.choiceEntities) {
            choice.setMarginRight(40);
            choice.setMarginLeft(40);
        }

        // 完成
        return template;
    }
}
