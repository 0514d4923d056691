/*
 * Builds a four-option text choice question. generateParams picks a question number between 1 and
 * optionCount and serialises it. applyParams stores that number. createTemplate shows that
 * number's question picture above four character labels, which it takes from getCharacters in list
 * order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Han018 extends ChoiceCircleGenerator {

    /**
     * JSON payload between generateParams and applyParams; assetNo is the serialised key.
     */
    static public class AssetNoData {
        int assetNo;
    }

    private final int optionCount = 6;
    private final int charCount = 4;

    private int assetIndex;

    /**
     * Maps a question number to its four option characters. Numbers 1 to 5 have their own lists,
     * and any other value, including 6 or 0, falls through to the last list. The result is a new
     * ArrayList copy, so callers can change it, unlike the fixed-size Arrays.asList view.
     */
    private List<String> getCharacters(int depth) {
        List<String> all;

        if (depth == 1)
            all = Arrays.asList(new String[]{"晴", "轻", "亲", "青"});
        else if (depth == 2)
            all = Arrays.asList(new String[]{"彩", "菜", "草", "才"});
        else if (depth == 3)
            all = Arrays.asList(new String[]{"支", "吃", "子", "至"});
        else if (depth == 4)
            all = Arrays.asList(new String[]{"之", "自", "至", "子"});
        else if (depth == 5)
            all = Arrays.asList(new String[]{"芳", "放", "反", "凡"});
        else
            all = Arrays.asList(new String[]{"钟", "自", "真", "正"});

        return new ArrayList(all);
    }

    @Override
    public String generateParams(String aiLevel) {
        ArgumentChecker.check(aiLevel);

        // 题目素材
        int questionIndex = ArrayUtil.randomInt(1, optionCount, true);
        List<Integer> answerIndices = ListUtil.range(1, charCount, true);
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

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        // The picture path uses the question number, so assetIndex 3 loads "3/question"; this
        // number must agree with the getCharacters list used below.
        Asset questionAsset = new Asset(generatorName, assetIndex + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setLayoutGravity(17);
        template.contentPanel.addChild(question);

        List<Entity> answers = new ArrayList<>();
        // One text label per character, each with a 40 bottom margin; no shuffling happens here.
        for (String option : getCharacters(assetIndex)) {
            Entity label = qonFactory.createDefaultTextEntity(option);
            label.setMarginBottom(40);
            answers.add(label);
        }

        template.setChoices(answers);
        return template;
    }
}
