/*
 * Builds a choice question made of one picture and four sentence images. generateParams picks a
 * set number from 1 to rangeMax and serialises it. applyParams stores that number and calls
 * setupStaticQon. createTemplate then shows the set's question image above its four answer images,
 * which are loaded from the folder named by the number.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 看图选句子，随机一副图
 */
public class Sentence016 extends ChoiceCircleGenerator {
    public static class Sentence016Data {
        int assetNo;
    }

    private int questionNo;

    private final int optionCount = 4;

    /**
     * This is the upper bound of the random set number. An asset folder must exist for every
     * number from 1 up to this value.
     */
    private final int rangeMax = 6;

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);
        int questionNo = ArrayUtil.randomInt(1, rangeMax, true);

        Json json = new Json();
        Sentence016Data params = new Sentence016Data();
        params.assetNo = questionNo;
        return json.toJson(params, Sentence016Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Sentence016Data generated = json.fromJson(Sentence016Data.class, params);

        this.questionNo = generated.assetNo;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, optionCount, optionCount - 1, 0);
        qon.setDescription(getQonKey());

        // The question image path is "n/question" for set n, while the answers use "n/answer_1"
        // through "n/answer_4".
        Asset questionAsset = new Asset(getGeneratorName(), questionNo + "/question");
        Entity questionImage = qonFactory.createSpriteFromTexture(questionAsset.texture);
        questionImage.setGravity(17);
        qon.contentPanel.addChild(questionImage);

        List<Entity> ansList = new ArrayList<Entity>();
        String generatorName = getGeneratorName();
        // The answers are built in file order, and that same order goes to setChoices. No lexicon
        // label is attached to them.
        for (int i = 0; i < optionCount; i++) {
            Asset answerAsset = new Asset(generatorName, questionNo + "/answer_" + (i + 1));
            SpriteEntity ansImg = qonFactory.createSpriteFromTexture(answerAsset.texture);
            ansList.add(ansImg);
        }

        qon.setChoices(ansList);

        return qon;
    }
}
