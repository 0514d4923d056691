/*
 * Builds a three-choice circle question whose question picture and answer pictures all come from
 * one randomly chosen numbered asset folder. generateParams picks the folder number and serialises
 * it to JSON. applyParams reads the number back into currentAssetNo and hands the matching
 * answerNames entry to setupQon. createTemplate later reads currentAssetNo to load the pictures,
 * so applyParams has to run before it.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Han012 extends ChoiceCircleGenerator {

    private final int maxAssetNo = 7;
    private final int answerCount = 3;

    private int currentAssetNo;
    /**
     * Indexed by assetNo - 1, so it covers folder numbers 1 to 7; for example, assetNo 2 selects
     * "three". Several folders share the same entry.
     */
    private final String[] answerNames = new String[] { "one", "three", "one", "four", "five", "one", "one" };

    @Override
    public String generateParams(String dependenceQonRawAnswer) {
        ArgumentChecker.check(dependenceQonRawAnswer);

        int assetNo = ArrayUtil.randomInt(1, maxAssetNo, true);
        ChoiceCircleSave saved = new ChoiceCircleSave();
        saved.assetNo = assetNo;
        return new Json().toJson(saved, ChoiceCircleSave.class);
    }

    @Override
    public void applyParams(String saved) {
        ChoiceCircleSave save = new Json().fromJson(ChoiceCircleSave.class, saved);
        currentAssetNo = save.assetNo;
        // A saved assetNo outside 1..7 makes this index throw ArrayIndexOutOfBoundsException.
        setupQon(answerNames[currentAssetNo - 1]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qonData = new ChoiceCircleTemplate(qonFactory, answerCount, 2, 1);
        qonData.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        // Paths are relative to the generator's asset root. For example, assetNo 4 loads
        // "4/question" and then "4/answer_1" to "4/answer_3".
        Asset question = new Asset(generatorName, currentAssetNo + "/question");
        Entity questionEntity = qonFactory.createSpriteFromTexture(question.texture);
        questionEntity.setGravity(17);
        qonData.contentPanel.addChild(questionEntity);

        // 答案
        List<Entity> choices = new ArrayList<>();
        Asset[] answers = new Asset[answerCount];
        for (int i = 0; i < answerCount; i++) {
            answers[i] = new Asset(generatorName, currentAssetNo + "/answer_" + (i + 1));
            // 答案
            choices.add(qonFactory.createSpriteFromTexture(answers[i].texture));
        }
        qonData.setChoices(choices);
        // Runs after setChoices and reads its choiceEntities, giving each circle 20 units of
        // padding above and below.
        for (int i = 0; i < qonData.choiceEntities.length; i++) {
            ChoiceCircleEntity circle = qonData.choiceEntities[i];
            circle.setPaddingTop(20);
            circle.setPaddingBottom(20);
        }

        return qonData;
    }

    /**
     * The only state kept between generateParams and applyParams; Json writes and reads assetNo by
     * field name.
     */
    public static class ChoiceCircleSave {
        int assetNo;
    }
}
