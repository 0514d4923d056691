/*
 * Builds a four-choice circle question made of a numbered question picture and four number texts
 * as choices. generateParams draws a question number up to maxAssetNo and serialises it to JSON.
 * applyParams restores the number into currentAssetNo and calls setupStaticQon. createTemplate
 * then uses currentAssetNo both for the picture name and, through getOptions, for the option
 * texts.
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

public class Han013 extends ChoiceCircleGenerator {

    private final int maxAssetNo = 10;
    private final int answerCount = 4;

    private int currentAssetNo;

    public Han013() {

    }

    // 每题候选选项
    private List<String> getOptions(int assetNo) {
        List<String> options = null;
        if (assetNo == 1)
            options = Arrays.asList("4", "5", "3", "6");
        else if (assetNo == 2)
            options = Arrays.asList("7", "6", "8", "9");
        else if (assetNo == 3)
            options = Arrays.asList("9", "8", "10", "7");
        else if (assetNo == 4)
            options = Arrays.asList("5", "4", "6", "7");
        else if (assetNo == 5)
            options = Arrays.asList("5", "4", "6", "7");
        else if (assetNo == 6)
            options = Arrays.asList("4", "3", "5", "6");
        else if (assetNo == 7)
            options = Arrays.asList("4", "3", "5", "6");
        else if (assetNo == 8)
            options = Arrays.asList("4", "3", "5", "6");
        else if (assetNo == 9)
            options = Arrays.asList("6", "5", "7", "8");
        else
            options = Arrays.asList("4", "3", "5", "6");
        // Arrays.asList is fixed-size, so the result is copied into an ArrayList to give callers a
        // list they can change.
        return new ArrayList<>(options);
    }

    @Override
    public String generateParams(String dependenceQonRawAnswer) {
        ArgumentChecker.check(dependenceQonRawAnswer);

        // Only assetNo is saved, so the same question number always yields the same picture and
        // options when restored.
        int assetNo = ArrayUtil.randomInt(1, maxAssetNo, true);
        ArrayUtil.shuffle(ListUtil.range(1, 4, true));

        ChoiceCircleSave saved = new ChoiceCircleSave();
        saved.assetNo = assetNo;
        return new Json().toJson(saved, ChoiceCircleSave.class);
    }

    @Override
    public void applyParams(String saved) {
        ChoiceCircleSave save = new Json().fromJson(ChoiceCircleSave.class, saved);
        currentAssetNo = save.assetNo;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qonData = new ChoiceCircleTemplate(qonFactory, answerCount, 1);
        qonData.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        // The picture name is built from the number, e.g. assetNo 3 loads "question_3".
        Asset question = new Asset(generatorName, "question_" + currentAssetNo);
        Entity questionEntity = qonFactory.createSpriteFromTexture(question.texture);
        questionEntity.setGravity(17);
        qonData.contentPanel.addChild(questionEntity);

        List<String> options = getOptions(currentAssetNo);

        // 答案
        List<Entity> choices = new ArrayList<>();
        // Choices keep the getOptions order without shuffling; for example, assetNo 1 presents 4,
        // 5, 3, 6 in that order. Each text entity gets 40 units of padding.
        for (String option : options) {
            Entity entity = qonFactory.createDefaultTextEntity(option);
            entity.setPadding(40);
            choices.add(entity);
        }
        qonData.setChoices(choices);

        return qonData;
    }

    /**
     * Persisted state; Json maps assetNo by field name.
     */
    public static class ChoiceCircleSave {
        int assetNo;
    }
}
