/*
 * Builds a circle-the-choice question: one of eight question pictures is shown together with the
 * four answer pictures listed for it in answerTable. generateParams picks the picture number and
 * applyParams restores it. createTemplate reads row assetNo - 1 of answerTable to name the
 * choices, so assetNo must stay within 1..8.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Han008 extends ChoiceCircleGenerator {
    private final int choiceCount = 4;
    private final int assetCount = 8;

    /**
     * One row per question picture, with four answer numbers in each row; the numbers run from 1
     * to 10 and refer to assets named "answer_N". For example, assetNo 3 reads row 2 and loads
     * answer_4, answer_5, answer_3 and answer_6.
     */
    private final int[][] answerTable = {
            {2, 4, 3, 1},
            {3, 4, 1, 2},
            {4, 5, 3, 6},
            {5, 4, 3, 6},
            {6, 7, 8, 4},
            {7, 6, 5, 9},
            {8, 6, 5, 10},
            {9, 10, 8, 7},
    };

    private int assetNo;
    private List<String> answerNames = new ArrayList<>();

    public Han008() {}

    @Override
    public String generateParams(String serialString) {
        ArgumentChecker.check(serialString);

        int assetNo = ArrayUtil.randomInt(1, assetCount, true);

        Han008Data data = new Han008Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Han008Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han008Data data = json.fromJson(Han008Data.class, serialString);

        assetNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        Asset asset = new Asset(getGeneratorName(), "question_" + assetNo);
        Entity question = qonFactory.createSpriteFromTexture(asset.texture);
        question.setGravity(17);
        template.contentPanel.addChild(question);

        List<Asset> answers = new ArrayList<>();
        String path = getGeneratorName();
        // Choices keep the table's order, and nothing here shuffles them, so each row's order is
        // the order shown.
        for (int i = 0; i < choiceCount; i++) {
            answers.add(new Asset(path, "answer_" + answerTable[assetNo - 1][i]));
        }

        List<Entity> answerList = new ArrayList<>();
        for (Asset answer : answers) {
            Entity a = qonFactory.createSpriteFromTexture(answer.texture);
            // Only a right margin is set, which spaces the choices 40 apart.
            a.setMarginRight(40);
            answerList.add(a);
        }

        template.setChoices(answerList);

        return template;
    }

    /**
     * JSON payload holding only the picture number.
     */
    public static class Han008Data {
        int assetNo;
    }
}
