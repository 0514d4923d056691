/*
 * Builds a multiple-choice question from a row of five shapes, each labelled with a number from an
 * arithmetic sequence and followed by a question mark, where the player picks the shape-and-number
 * pair that comes next. generateParams samples three shape and three colour indices, picks the
 * step, derives the answer pair and draws the choices, then serializes them as GeneratorState
 * JSON. applyParams copies that state into the private fields and calls setupStaticQon, and
 * createTemplate draws the row and the choice pairs from those fields.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.sequence.ListChains;
import app.tuple.Pair;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Pattern004 extends ChoiceCircleGenerator {

    @Override
    public String generateParams(String argumentString) {

        GeneratorState state = new GeneratorState();

        // 序列
        state.shapes = ArrayUtil.shuffle(
                ArrayUtil.sample(
                        ArrayUtil.intRange(0, AssetArrays.ShapeAssets.ShapeColor.shapeOrder.length - 1),
                3));
        // Sampling and shuffling three shape indices and three colour indices fixes the cycle
        // order of the row.
        state.colors = ArrayUtil.shuffle(
                ArrayUtil.sample(
                        ArrayUtil.intRange(0, AssetArrays.ShapeAssets.ShapeColor.colorOrder.length - 1),
                3));
        state.startValue = 1;
        // Only the step is random, because startValue is set to 1 just above.
        state.gapValue = ArrayUtil.randomInt(1, 3);

        // The answer sits at index questionCount, one past the shown items; with 5 items and
        // cycles of length 3 it uses shapes[2] and colors[2].
        int ind = questionCount;

        // 问题的答案
        Asset answerAsset = shapeGrid
                [state.shapes[ind % state.shapes.length]]
                [state.colors[ind % state.colors.length]];
        // For step 2 the shown values are 1, 3, 5, 7, 9, and the answer is 1 + 2 * 5 = 11.
        int answerValue = state.startValue + state.gapValue * ind;

        // The candidate values are the answer and its neighbours within 2, for example 9 to 13
        // around an answer of 11.
        Integer[] valueSample = {answerValue,
                answerValue - 1,
                answerValue - 2,
                answerValue + 1,
                answerValue + 2};

        // Every asset in shapeGrid is a candidate shape, so distractors can use shapes and colours
        // outside the sampled cycles.
        Asset[] shapeSample = ArrayUtil.flatten(shapeGrid);

        // The answer pair is passed first, and the pool is Pair.cartesian of all assets with the
        // candidate values.
        state.choices = ListChains.uniqueChain(
                new Pair(answerAsset, answerValue),
                Pair.cartesian(shapeSample, valueSample),
                choiceCount);

        // Sorting happens before serialization, so the stored order is the one createTemplate
        // renders.
        FirstFixedSorter.sortKeepingFirst(state.choices);
        return new Json().toJson(state, GeneratorState.class);
    }

    @Override
    public void applyParams(String state) {
        GeneratorState generatorState = new Json().fromJson(GeneratorState.class, state);
        this.shapes = generatorState.shapes;
        this.colors = generatorState.colors;
        this.startValue = generatorState.startValue;
        this.gapValue = generatorState.gapValue;
        this.choices = generatorState.choices;


        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        t.setDescription(getQonKey());

        HorizontalLayout row = new HorizontalLayout();
        row.setGravity(1);
        t.contentPanel.addChild(row);

        int a = 0;
        int b = 0;
        // a and b advance modulo the cycle lengths in step with i, matching the index arithmetic
        // used for the answer, so both methods depend on the same questionCount.
        for (int i = 0; i < questionCount; i += 1) {

            FrameLayout item = new FrameLayout();
            item.setGravity(16);
            item.setMargin(15);
            row.addChild(item);

            Entity shape = qonFactory.createSpriteFromTexture(
                    shapeGrid[shapes[a]][colors[b]].texture
            );
            shape.setGravity(17);
            item.addChild(shape);

            // Each number is drawn in white at size 40 inside the same frame as its shape, over
            // it.
            Entity value = qonFactory.createNumberText(
                    startValue + gapValue * i,
                    40,
                    Color.WHITE
            );
            value.setGravity(17);
            item.addChild(value);

            a = (a + 1) % shapes.length;
            b = (b + 1) % colors.length;
        }

        // The question-mark sprite stands in the place of the item at index questionCount.
        Entity interrogation = qonFactory.createSpriteFromTexture(questionAsset.texture);
        interrogation.setGravity(16);
        interrogation.setMargin(15);
        row.addChild(interrogation);

        List<Entity> choiceEntities = new ArrayList<>();
        // Each choice is drawn like a row item, with its number on top of its shape, in the stored
        // order.
        for (Pair<Asset, Integer> choice : choices) {
            FrameLayout item = new FrameLayout();
            item.setGravity(17);
            choiceEntities.add(item);

            Entity shape = qonFactory.createSpriteFromTexture(choice.getFirst().texture);
            shape.setGravity(17);
            item.addChild(shape);

            Entity value = qonFactory.createNumberText(
                    choice.getSecond(),
                    40,
                    Color.WHITE
            );
            value.setGravity(17);
            item.addChild(value);
        }

        t.setChoices(choiceEntities);
        return t;
    }

    // region Private Fields

    private int[] shapes;

    private int[] colors;

    /**
     * questionCount is read by generateParams for the answer index and by createTemplate for the
     * number of shown items.
     */
    private int questionCount = 5;

    private int startValue;

    private int gapValue;

    private List<Pair<Asset, Integer>> choices;

    // endregion

    // region Private Const Fields

    private final int choiceCount = 4;

    private final int sequenceSize = 15;

    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";

    private Asset[][] shapeGrid = AssetArrays.ShapeAssets.ShapeColor.colorGrid;

    private final Asset questionAsset = new Asset(getGeneratorName(), "interrogation");

    // endregion

    // region GeneratorState

    public static class GeneratorState {

        /**
         * Mirrors the private fields except questionCount, which is fixed in the class rather than
         * serialized.
         */
        int[] shapes;

        int[] colors;

        int startValue;

        int gapValue;

        List<Pair<Asset, Integer>> choices;

    }

    // endregion

}
