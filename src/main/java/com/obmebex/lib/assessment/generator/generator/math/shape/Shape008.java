/*
 * Shows a picture of stacked blocks and asks how many blocks it holds, with numeric choices.
 * generateParams picks a count between 5 and 9 and builds the choice list with
 * IntSequences.spreadAround, serializing only the count and the choices. applyParams picks the
 * picture for that count afresh, so the image is not part of the payload. createTemplate centers
 * that picture and turns each choice into a white text entity.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Shape008 extends ChoiceBlockGenerator {

    /**
     * Row i holds the pictures for a count of minNumber + i, so a count of 5 maps to row 0 and a
     * count of 9 maps to row 4. The last argument of each row bounds its number of variants.
     */
    private final Asset[][] blockAssets = new Asset[][] {
        AssetArrays.buildNumberedAssets(getGeneratorName(), "5_%d", 1, 1, true),
        AssetArrays.buildNumberedAssets(getGeneratorName(), "6_%d", 1, 1, true),
        AssetArrays.buildNumberedAssets(getGeneratorName(), "7_%d", 1, 4, true),
        AssetArrays.buildNumberedAssets(getGeneratorName(), "8_%d", 1, 4, true),
        AssetArrays.buildNumberedAssets(getGeneratorName(), "9_%d", 1, 6, true)};

    private final String questionFormat = "数一数下面的图片中有几块积木？";

    private final int minNumber = 5;

    private final int maxNumber = 9;

    private Asset answerAsset;

    private List<Integer> choices;

    @Override
    public String generateParams(String params) {
        Question question = new Question();
        // The five rows of blockAssets cover the counts minNumber through maxNumber.
        question.number = ArrayUtil.randomInt(minNumber, maxNumber, true);
        // The choice list is derived from the count alone, and createTemplate makes one text
        // entity for each entry.
        question.choices = IntSequences.spreadAround(question.number);

        String rawQuestion = new Json().toJson(question, Question.class);
        return rawQuestion;
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Question question = json.fromJson(Question.class, params);
        // Example: a count of 7 selects blockAssets[2], the 7_%d pool, and picks one of its
        // pictures at random. Because this pick happens in applyParams, applying the same payload
        // twice can show different pictures.
        answerAsset = ArrayUtil.randomElement(blockAssets[question.number - minNumber]);
        choices = question.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate cbt = new ChoiceBlockTemplate(qonFactory, 4, 1);
        cbt.setDescription(getQonKey());

        // The block picture is added to the content panel before the choices are assigned.
        SpriteEntity shapePicture = qonFactory.createCenteredSprite(answerAsset.texture, 0.6f);
        cbt.contentPanel.addChild(shapePicture);

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (Integer choice : choices) {
            // Each integer choice becomes a white text entity with size argument 60, in the order
            // given by the payload.
            Entity choiceEntity = qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE);
            choiceEntities.add(choiceEntity);
        }

        cbt.assignChoices(choiceEntities);
        return cbt;
    }

    /**
     * JSON payload carrying the correct count and the numeric choices from generateParams to
     * applyParams.
     */
    public static class Question {
        int number;

        List<Integer> choices;
    }
}
